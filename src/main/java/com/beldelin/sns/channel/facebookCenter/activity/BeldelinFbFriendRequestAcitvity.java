/*
 * Lists all of the user's Facebook friends with checkboxes and invites the checked ones through
 * the Facebook requests dialog. onCreate wires the bottom bar's image click to
 * inviteSelectedFriends, then requests the friend list. On success the friends are kept in the
 * friends field in response order, their names fill a multiple-choice adapter, and the awards go
 * to the bottom bar. List positions therefore equal indexes in friends, which is how checked
 * positions map back to ids.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.sns.R;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.FriendBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.GetAllFriendsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.GetAllFriendsNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.tools.FbSdkUtils;
import com.beldelin.sns.channel.facebookCenter.widget.KL_BottomLayout;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友请求页面: 列出用户的FB好友, 选中的好友通过Facebook请求对话框邀请
 */
public class BeldelinFbFriendRequestAcitvity extends Activity {

	private ListView friendListView;
	/**
	 * Kept parallel to the adapter's names, so index i here is list position i.
	 */
	private final List<FriendBean> friends = new ArrayList<FriendBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beldelin_fb_friend_request);
		((TextView) findViewById(R.id.beldelin_fb_title_content)).setText(Configs.getString(StringEnum.FRIENDS_REQUEST_TITLE));
		friendListView = (ListView) findViewById(R.id.beldelin_fb_friend_listview);
		// Multiple choice mode is what lets getCheckedItemPositions report the checked rows.
		friendListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		final KL_BottomLayout bottomLayout = (KL_BottomLayout) findViewById(R.id.beldelin_fb_bottom);
		bottomLayout.setOnImageViewClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inviteSelectedFriends();
			}
		});
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetAllFriendsNetRequestBean(),
				new IRespondBeanAsyncResponseListener<GetAllFriendsNetRespondBean>() {
					@Override
					public void onSuccess(GetAllFriendsNetRespondBean respondDomainBean) {
						List<String> names = new ArrayList<String>();
						for (FriendBean friend : respondDomainBean.getData()) {
							friends.add(friend);
							names.add(friend.getName());
						}
						friendListView.setAdapter(new ArrayAdapter<String>(BeldelinFbFriendRequestAcitvity.this,
								android.R.layout.simple_list_item_multiple_choice, names));
						bottomLayout.addAwardImages(respondDomainBean.getAwards());
					}

					@Override
					public void onFailure(BeldelinSNSErrorBean error) {
						DebugLog.e(DebugLog.TAG, error.getMsg());
						toast(StringEnum.HTTP_ERROR);
					}
				});
	}

	private void inviteSelectedFriends() {
		List<String> friendIds = new ArrayList<String>();
		// Walks every friend index and keeps those whose position is checked. With three friends
		// and positions 0 and 2 checked, the ids of friends 0 and 2 are sent. Before the list
		// loads, friends is empty, so nothing is collected.
		SparseBooleanArray checked = friendListView.getCheckedItemPositions();
		for (int i = 0; i < friends.size(); i++) {
			if (checked != null && checked.get(i)) {
				friendIds.add(friends.get(i).getId());
			}
		}
		// With no selection the dialog is not opened, and the user is asked to select friends
		// instead.
		if (friendIds.isEmpty()) {
			toast(StringEnum.SELECT_FRIENDS_MSG);
			return;
		}
		// FbSdkUtils joins the ids with commas into the dialog's to parameter; a cancelled or
		// failed dialog ends in onError.
		FbSdkUtils.sendRequestDialog(this, new FbSdkUtils.SendRequestListerner() {
			@Override
			public void onError(FacebookException error) {
				DebugLog.e(DebugLog.TAG, error.getMessage());
				toast(StringEnum.FB_REQUEST_ERROR_MSG);
			}

			@Override
			public void onComplete(Bundle bundle) {
				toast(StringEnum.fB_REQUEST_SUCCESS_MSG);
			}
		}, Configs.getString(StringEnum.INVITE_FRIENDS_MESSAGE), friendIds);
	}

	/**
	 * Shows the localized text for a StringEnum key as a long toast.
	 */
	private void toast(StringEnum message) {
		Toast.makeText(this, Configs.getString(message), Toast.LENGTH_LONG).show();
	}
}
