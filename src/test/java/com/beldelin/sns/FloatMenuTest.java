/*
 * Robolectric tests of the float button: the show command that loads the menu and adds the window,
 * tap and drag handling, the hide item's confirmation and an operation page. The static helpers
 * are shared with the other test classes: show sends the command as a game would and waits for its
 * listener, and windows picks the float button windows out of every view the window manager holds.
 */
package com.beldelin.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.beldelin.sns.channel.facebookCenter.FacebookCenterErrorCodeEnum;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbOpterationActivity;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowHandleStrategy;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRequestBean;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRespondBean;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatView;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.IPublisherSdkResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.SimplePxDipSpTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

	/** The game activity that sent the last show command. */
	static ActivityController<Activity> game;

	/** Sends the show command as a game does; returns "success" or the failure's code. */
	static String show(String serverId) throws Exception {
		// A one-slot array lets the anonymous listener hand out its result; null means no callback
		// yet.
		final String[] result = new String[1];
		// The server ID goes into the SDK params that the network form reads, so each call can try
		// a different one.
		BeldelinSNS.getInstance.getSdkParams().setServerID(serverId);
		game = Robolectric.buildActivity(Activity.class).setup();
		// execute runs the command on its own thread and posts the result to the main looper,
		// hence the wait below.
		new FacebookCenterShowHandleStrategy().execute(new FacebookCenterShowRequestBean(game.get()),
				new IPublisherSdkResponseListener<FacebookCenterShowRespondBean>() {
					public void onSuccess(FacebookCenterShowRespondBean bean) { result[0] = "success"; }
					// A failure comes back as its numeric code in text, to compare with an error
					// enum's code.
					public void onFailure(String channel, BeldelinSNSErrorBean error) { result[0] = String.valueOf(error.getCode()); }
				});
		Sdk.waitFor(() -> result[0] != null);
		return result[0];
	}

	/** The float button windows. */
	static List<View> windows() {
		// Robolectric's window manager holds every added view; keeping those that contain the menu
		// layout leaves only float buttons.
		ShadowWindowManagerImpl windowManager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
		List<View> windows = new ArrayList<>();
		for (View view : windowManager.getViews()) {
			if (view.findViewById(R.id.beldelin_fb_float_menu_layout) != null) {
				windows.add(view);
			}
		}
		return windows;
	}

	@After
	public void hideButton() throws Exception {
		// The static button state is reset to SHOW before hide(), so one test's state does not
		// carry into the next.
		FloatView.float_button_state = FloatView.FLOAT_BUTTON_STATE.SHOW;
		FloatView.hide();
		Sdk.waitFor(() -> true);
	}

	/** Shows the menu and returns the float button's window. */
	static ViewGroup showMenu() throws Exception {
		Sdk.start("en", "player@facebook", "1");
		// The menu tests need a window, so the show must succeed; get(0) is the only one, as a
		// later show replaces it.
		assertEquals("success", show("1"));
		return (ViewGroup) windows().get(0);
	}

	static ViewGroup menu(View floatView) {
		return floatView.findViewById(R.id.beldelin_fb_float_menu_layout);
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void theShowCommandLoadsTheMenuAndAddsTheFloatButton() throws Exception {
		Sdk.start("en", "player@facebook", "1");
		// An empty server ID makes show fail with SHOW_FLOAT_BUTTON_ERROR's code and adds no
		// window.
		assertEquals(String.valueOf(FacebookCenterErrorCodeEnum.SHOW_FLOAT_BUTTON_ERROR.getCode()), show(""));
		assertTrue(windows().isEmpty());

		ViewGroup floatView = showMenu();
		ViewGroup menu = menu(floatView);
		String titles = "";
		// Each row's label is its second child; every label is followed by a comma.
		for (int i = 0; i < menu.getChildCount(); i++) {
			titles += ((android.widget.TextView) ((ViewGroup) menu.getChildAt(i)).getChildAt(1)).getText() + ",";
		}
		// Seven items in this order; the indexes the other tests click follow it.
		assertEquals("Friend Requests,Friend Circle,Send Gifts,Message Center,Events,Soon,Hide Button,", titles);
		// get_no_read counts 5 messages: the new-message icons are set.
		Sdk.waitFor(() -> background(floatView.findViewById(R.id.beldelin_fb_float_present_button)) == R.drawable.beldelin_fb_float_new_message);
		assertEquals(R.drawable.beldelin_fb_float_new_message, background(floatView.findViewById(R.id.beldelin_fb_float_present_button)));
		assertEquals(R.drawable.beldelin_fb_float_message_center_new, background(((ViewGroup) menu.getChildAt(3)).getChildAt(0)));
		// Showing again replaces the window and keeps the menu as it was loaded.
		showMenu();
		assertEquals(1, windows().size());
		assertEquals(7, menu(windows().get(0)).getChildCount());
	}

	@Test
	public void aTapTogglesTheMenuAndADragMovesTheButton() throws Exception {
		ViewGroup floatView = showMenu();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
		// Down and up at one point form a tap: the menu opens and the window widens.
		touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(floatView, MotionEvent.ACTION_UP, 10, 10);
		// The width is derived with the same dip helper, so the check holds at any test density.
		assertEquals(7 * SimplePxDipSpTools.dipToPx(46) * 6 / 5, params.width);
		assertEquals(View.VISIBLE, menu(floatView).getVisibility());
		assertEquals(View.VISIBLE, menu(floatView).getChildAt(0).getVisibility());

		touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(floatView, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(View.GONE, menu(floatView).getVisibility());

		// A tap reopens the menu, then a drag from x 10 to x 60 moves the window by the 50 px
		// difference, so params.x ends at 50; the width drops back to dipToPx(46) and the menu is
		// hidden.
		touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(floatView, MotionEvent.ACTION_UP, 10, 10);
		touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(floatView, MotionEvent.ACTION_MOVE, 60, 10);
		touch(floatView, MotionEvent.ACTION_UP, 60, 10);
		assertEquals(50, params.x);
		assertEquals(SimplePxDipSpTools.dipToPx(46), params.width);
		assertEquals(View.GONE, menu(floatView).getVisibility());
	}

	@Test
	public void theHideItemAsksBeforeRemovingTheButton() throws Exception {
		ViewGroup menu = menu(showMenu());
		// The menu and its dialogs outlive the game activity without keeping it.
		WeakReference<Activity> closed = new WeakReference<>(game.pause().stop().destroy().get());
		// The static field is cleared too, or it alone would keep the activity reachable.
		game = null;
		// Up to 20 collections 50 ms apart, about one second, before the reference must have been
		// cleared.
		for (int i = 0; i < 20 && closed.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull(closed.get());
		// Index 6 is Hide Button; its dialog still works with the game activity gone.
		menu.getChildAt(6).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hide the button?", shadowOf(dialog).getMessage());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Sdk.waitFor(() -> true);
		assertEquals(1, windows().size());

		menu.getChildAt(6).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// OK removes the window, possibly after the click returns, hence the wait.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Sdk.waitFor(() -> windows().isEmpty());
		assertTrue(windows().isEmpty());
	}

	@Test
	public void anOperationItemOpensItsPage() throws Exception {
		ViewGroup menu = menu(showMenu());
		menu.getChildAt(5).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		menu.getChildAt(4).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("screen", 0));
		Activity page = Robolectric.buildActivity(BeldelinFbOpterationActivity.class, intent).setup().get();
		// The page's first content child is the WebView, and its last load is the events address.
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://api.sample-f.example/events", shadowOf(webView).getLastLoadedUrl());
	}
}
