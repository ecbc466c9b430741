/*
 * Robolectric tests of the friend request and friend circle screens, each test first calling
 * Sdk.start. open builds a screen and waits for its list to load or a toast to appear, and click
 * presses a button and waits for a new toast, so each step's outcome is read from the toast text.
 */
package com.beldelin.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFriendCircleActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFriendRequestAcitvity;
import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	private Activity screen;
	private ListView list;

	@Before
	public void start() throws Exception {
		Sdk.start("en", "player@facebook", "1");
	}

	private void open(Class<? extends Activity> screenClass) throws Exception {
		screen = Robolectric.setupActivity(screenClass);
		list = screen.findViewById(R.id.beldelin_fb_friend_listview);
		// An adapter means the list loaded and a toast means it failed; either ends the wait.
		Sdk.waitFor(() -> list.getAdapter() != null || Sdk.toast() != null);
	}

	private void click(int id) throws Exception {
		// The toast before the click is kept so the wait ends only when a different one appears;
		// each step must therefore produce new toast text.
		String toast = Sdk.toast();
		screen.findViewById(id).performClick();
		Sdk.waitFor(() -> !Objects.equals(toast, Sdk.toast()));
	}

	@Test
	public void friendRequestsInviteTheSelectedFriends() throws Exception {
		open(BeldelinFbFriendRequestAcitvity.class);
		assertEquals("Friend Requests", ((TextView) screen.findViewById(R.id.beldelin_fb_title_content)).getText());
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(R.drawable.beldelin_fb_invite_button, shadowOf(screen.findViewById(R.id.beldelin_fb_btn_request).getBackground()).getCreatedFromResId());
		ViewGroup awards = screen.findViewById(R.id.beldelin_fb_content_Layout);
		// Two award entries; tapping the second shows its text in a custom toast layout.
		assertEquals(2, awards.getChildCount());
		awards.getChildAt(1).performClick();
		TextView prompt = ShadowToast.getLatestToast().getView().findViewById(R.id.award_msg_text_TextView);
		assertEquals("Invite 10 friends: a rare sword", prompt.getText());

		// With no row checked, the request button only warns.
		click(R.id.beldelin_fb_btn_request);
		assertEquals("Please select friends", Sdk.toast());
		// Checking rows 0 and 2 puts their ids into the dialog's to field, comma-separated in row
		// order.
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		click(R.id.beldelin_fb_btn_request);
		assertEquals("Your invitation has been sent", Sdk.toast());
		assertEquals("fb_1001,fb_2001 Come and play this game with me!", WebDialog.lastParams.getString("to") + " " + WebDialog.lastParams.getString("message"));
		// A failing web dialog gives the cannot-connect toast.
		WebDialog.failNext(new FacebookException("no network"));
		click(R.id.beldelin_fb_btn_request);
		assertEquals("Cannot connect to Facebook now, please try again later", Sdk.toast());

		Beldelin.SERVICE_LOCATION = "nowhere";
		// With the service unreachable, loading fails with the network error toast, which ends
		// open's wait.
		open(BeldelinFbFriendRequestAcitvity.class);
		assertEquals("A network error occurred", Sdk.toast());
	}

	@Test
	public void theFriendCircleGivesAFriendAGift() throws Exception {
		open(BeldelinFbFriendCircleActivity.class);
		assertEquals("Friend Circle", ((TextView) screen.findViewById(R.id.beldelin_fb_title_content)).getText());
		assertEquals(2, list.getAdapter().getCount());
		// The row view comes straight from the adapter, so its button can be clicked without any
		// layout pass.
		Button present = list.getAdapter().getView(1, null, list).findViewById(R.id.beldelin_fb_present_btn);
		present.performClick();
		Sdk.waitFor(() -> Sdk.toast() != null);
		assertEquals("Gift sent to Bob", Sdk.toast());

		Beldelin.SERVICE_LOCATION = "nowhere";
		present.performClick();
		// The wait is for the previous gift toast to be replaced.
		Sdk.waitFor(() -> !"Gift sent to Bob".equals(Sdk.toast()));
		assertEquals("A network error occurred", Sdk.toast());
	}
}
