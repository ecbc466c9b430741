/*
 * Robolectric tests of the float menu items that need a Facebook login and of the share flow. Each
 * test shows the float menu through FloatMenuTest, clears the active session and counts
 * feed-finish callbacks. Session and WebDialog can be told to fail their next call, and activities
 * are driven by popping the next started intent, building its activity and waiting until it
 * finishes.
 */
package com.beldelin.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.FeedFinishInterfaceSingleton;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFBActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFriendCircleActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbShareActivity;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatView;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	/**
	 * Item container of the float menu; index 1 is Friend Circle and index 2 Send Gifts, which
	 * starts the share flow.
	 */
	private ViewGroup menu;
	private int feedFinished;

	@Before
	public void showMenu() throws Exception {
		menu = FloatMenuTest.menu(FloatMenuTest.showMenu());
		Session.setActiveSession(null);
		FeedFinishInterfaceSingleton.getInstance.setFeedFinishInterface(() -> feedFinished++);
	}

	@After
	public void hideButton() throws Exception {
		FloatView.hide();
		Sdk.waitFor(() -> true);
	}

	/**
	 * Pops the next started intent; null once none is left, which the tests use to prove nothing
	 * else started.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the activity that the intent starts, until it finishes. */
	private static Activity run(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		Sdk.waitFor(activity::isFinishing);
		return activity;
	}

	@Test
	public void theLoginGateRunsTheActionAfterALogin() throws Exception {
		// With no session the click starts the login activity and nothing more, as the null check
		// after it shows.
		menu.getChildAt(1).performClick();
		assertEquals(BeldelinFbFBActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(nextStarted());
		// A failed login ends in the failure toast, and the gated friend circle never starts.
		Session.failNextLogin(new FacebookException("cancelled"));
		run(new Intent(RuntimeEnvironment.getApplication(), BeldelinFbFBActivity.class));
		assertEquals("登录失败或取消，该功能无法正常使用！", Sdk.toast());
		assertNull(nextStarted());

		// A user whose account is not a Facebook one is asked first.
		Beldelin.BELDELIN_USER_ENTITY.setUname("player");
		// With uname changed from the player@facebook given at start to plain player, the click
		// opens a dialog instead of an activity.
		menu.getChildAt(1).performClick();
		assertNull(nextStarted());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This feature needs Facebook authorization. Continue?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Sdk.waitFor(() -> true);
		// Running the login activity to its end opens the session, after which the gated friend
		// circle is started.
		run(nextStarted());
		assertEquals(BeldelinFbFriendCircleActivity.class.getName(), nextStarted().getComponent().getClassName());

		// With an open session the action runs at once.
		menu.getChildAt(1).performClick();
		assertEquals(BeldelinFbFriendCircleActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void theShareItemPostsTheFeedAndReportsIt() throws Exception {
		menu.getChildAt(2).performClick();
		run(nextStarted());
		// The share intent comes asynchronously; peek waits for it without taking it off the
		// queue.
		Sdk.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent share = nextStarted();
		assertEquals("Level 10 Join me A new level is open https://api.sample-f.example/play https://api.sample-f.example/img/feed.png",
				share.getStringExtra("feedName") + " " + share.getStringExtra("feedCaption") + " " + share.getStringExtra("feedDescription")
						+ " " + share.getStringExtra("feedLink") + " " + share.getStringExtra("feedPicture"));
		run(share);
		Sdk.waitFor(() -> "Shared to Facebook successfully".equals(Sdk.toast()));
		assertEquals("Shared to Facebook successfully", Sdk.toast());
		// One successful share records one feed on the server and fires the feed-finish callback
		// once.
		assertEquals(1, StubServer.feedLog.size());
		assertEquals(1, feedFinished);

		WebDialog.failNext(new FacebookException("dialog failed"));
		// The dialog fails this time: the callback still fires, making 2, but no second feed is
		// recorded.
		menu.getChildAt(2).performClick();
		Sdk.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		run(nextStarted());
		assertEquals("Cannot share to Facebook now, please try again later", Sdk.toast());
		assertEquals(2, feedFinished);
		assertEquals(1, StubServer.feedLog.size());

		Beldelin.SERVICE_LOCATION = "nowhere";
		// With the service location unreachable, the share ends in the generic failure toast
		// instead.
		menu.getChildAt(2).performClick();
		Sdk.waitFor(() -> "Share failed, please try again later".equals(Sdk.toast()));
		assertEquals("Share failed, please try again later", Sdk.toast());
	}

	@Test
	public void aGameCanStartTheShareScreen() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeldelinFbShareActivity.class);
		// Without a session or extras the share screen finishes at once and shows no toast.
		assertTrue(run(intent).isFinishing());
		assertNull(Sdk.toast());

		Session.openActiveSession(null, true, (session, state, exception) -> { });
		// With a session but no feedPicture extra, the screen finishes with the cannot-share
		// toast.
		intent.putExtra("feedName", "n").putExtra("feedCaption", "c").putExtra("feedDescription", "d").putExtra("feedLink", "l");
		assertTrue(run(intent).isFinishing());
		assertEquals("Cannot share to Facebook now, please try again later", Sdk.toast());

		Robolectric.buildActivity(BeldelinFbShareActivity.class, intent.putExtra("feedPicture", "p")).setup();
		// A session state change while the dialog is open (a token refresh) opens no second dialog.
		WebDialog.lastParams = null;
		Session.getActiveSession().changeState(SessionState.OPENED);
		assertNull(WebDialog.lastParams);
		Sdk.waitFor(() -> StubServer.feedLog.size() > 0);
		assertEquals(1, StubServer.feedLog.size());
	}
}
