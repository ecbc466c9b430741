/*
 * Shows the friends returned by the app-friends request in a list, one row per friend with a name
 * and a gift button. Loading starts in onCreate, and the adapter is set only when the request
 * succeeds, so the list stays empty on failure. Pressing a row's button sends a set-propslog
 * request for that friend's id and toasts the server's retmsg. Both requests share showError,
 * which logs the engine's message and shows the localized HTTP error text.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.sns.R;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.FriendBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends.GetAppFriendsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends.GetAppFriendsNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog.SetPropslogNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog.SetPropslogNetRespondBean;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

/**
 * 朋友圈页面: 列出玩这个游戏的FB好友, 每个好友可以赠送道具
 */
public class BeldelinFbFriendCircleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beldelin_fb_friend_circle);
		((TextView) findViewById(R.id.beldelin_fb_title_content)).setText(Configs.getString(StringEnum.FRIEND_CIRCLE_TITLE));
		// Declared final so that the anonymous listener can set its adapter when the response
		// arrives.
		final ListView friendListView = (ListView) findViewById(R.id.beldelin_fb_friend_listview);
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetAppFriendsNetRequestBean(),
				new IRespondBeanAsyncResponseListener<GetAppFriendsNetRespondBean>() {
					@Override
					public void onSuccess(GetAppFriendsNetRespondBean respondDomainBean) {
						friendListView.setAdapter(new FriendAdapter(respondDomainBean));
					}

					@Override
					public void onFailure(BeldelinSNSErrorBean error) {
						showError(error);
					}
				});
	}

	/**
	 * Sends the id from the row's FriendBean. The text shown on success is whatever retmsg the
	 * server returns.
	 */
	private void presentGift(FriendBean friend) {
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new SetPropslogNetRequestBean(friend.getId()),
				new IRespondBeanAsyncResponseListener<SetPropslogNetRespondBean>() {
					@Override
					public void onSuccess(SetPropslogNetRespondBean respondDomainBean) {
						Toast.makeText(BeldelinFbFriendCircleActivity.this, respondDomainBean.getRetmsg(), Toast.LENGTH_LONG).show();
					}

					@Override
					public void onFailure(BeldelinSNSErrorBean error) {
						showError(error);
					}
				});
	}

	/**
	 * The user sees only the generic localized error, while the engine's detailed message goes to
	 * the log.
	 */
	private void showError(BeldelinSNSErrorBean error) {
		DebugLog.e(DebugLog.TAG, error.getMsg());
		Toast.makeText(this, Configs.getString(StringEnum.HTTP_ERROR), Toast.LENGTH_LONG).show();
	}

	/** 每行: 好友名字和赠送按钮 */
	private class FriendAdapter extends ArrayAdapter<FriendBean> {

		/**
		 * Resource id 0 is passed because getView inflates its own row layout and never uses
		 * ArrayAdapter's default view creation.
		 */
		FriendAdapter(GetAppFriendsNetRespondBean respondBean) {
			super(BeldelinFbFriendCircleActivity.this, 0, respondBean.getData());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final FriendBean friend = getItem(position);
			// Each call inflates a new row and binds a click listener that captures the friend at
			// this position.
			View view = LayoutInflater.from(getContext()).inflate(R.layout.beldelin_fb_friend_circle_item, parent, false);
			((TextView) view.findViewById(R.id.beldelin_fb_friend_name)).setText(friend.getName());
			Button presentButton = (Button) view.findViewById(R.id.beldelin_fb_present_btn);
			presentButton.setText(Configs.getString(StringEnum.SHARE_GAME_TITLE));
			presentButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presentGift(friend);
				}
			});
			return view;
		}
	}
}
