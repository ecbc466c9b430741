/*
 * Drives the message center screen against the local HTTPS server. Each test starts the SDK in
 * "en" and opens the screen, then waits for the first page or a toast. It then uses rows, drags
 * and buttons, and checks the screen and the requests the server recorded. The fields screen and
 * list are replaced by every open(), so open must come before rows, row or drag, and a test may
 * reopen the screen after changing server data.
 */
package com.beldelin.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFriendRequestAcitvity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbMessageCenterActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbOpterationActivity;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatView;
import com.beldelin.sns.widget.KL_DragToReFreshView;
import com.facebook.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.Map;
import java.util.Objects;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

	/**
	 * The screen from the latest open(); a later open replaces it.
	 */
	private BeldelinFbMessageCenterActivity screen;
	/**
	 * The message list of the screen from the latest open().
	 */
	private KL_DragToReFreshView list;

	@Before
	public void start() throws Exception {
		// Sdk.start reloads the server data and clears its recorded requests before each test, so
		// a test's edits to StubServer.data() do not carry over.
		Sdk.start("en", "player@facebook", "1");
	}

	private void open() throws Exception {
		screen = Robolectric.setupActivity(BeldelinFbMessageCenterActivity.class);
		list = screen.findViewById(R.id.beldelin_fb_message_listview);
		// Returns once rows have arrived, or once a toast has shown (the failure path), or after
		// waitFor's 10 s limit.
		Sdk.waitFor(() -> rows().getCount() > 0 || Sdk.toast() != null);
	}

	private Adapter rows() {
		// The list's adapter wraps the row adapter in a HeaderViewListAdapter, so counts and views
		// come from the wrapped adapter and leave out header and footer views.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private View row(int position, int id) {
		// Builds a fresh view for the position with no convertView, so the check reads what the
		// adapter sets, not a view the list is showing.
		return rows().getView(position, null, list).findViewById(id);
	}

	/** Drags the list past its bottom; with a page to load, waits until it has loaded. */
	private void drag(boolean loads) throws Exception {
		// The row count and latest toast before the drag; the wait below watches for either one to
		// change.
		int rows = rows().getCount();
		String toast = Sdk.toast();
		// The move from y 300 to y 200 is the gesture this helper counts on as a drag past the
		// bottom.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200, 0));
		// With loads false this only idles the looper once. Otherwise it waits for more rows, or
		// for a new toast, because a failed page shows a toast instead of rows.
		Sdk.waitFor(() -> !loads || rows().getCount() > rows || !Objects.equals(Sdk.toast(), toast));
	}

	@Test
	public void theFirstPageShowsAsRows() throws Exception {
		open();
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		assertEquals("Message Center", ((TextView) screen.findViewById(R.id.beldelin_fb_title_content)).getText());
		assertEquals("Claim your gifts before they expire", ((TextView) screen.findViewById(R.id.beldelin_fb_message_center_hint)).getText());
		// The server pages messages by page_size. Page 1 holds items 0 to 2, and its more_url
		// points to page 2 because 3 is less than the total of 5 that the next test reaches.
		assertEquals(3, rows().getCount());
		assertEquals("Ann sent you 10 gold", ((TextView) row(0, R.id.beldelin_fb_message_content)).getText());
		// Row 0 carries the receive button and row 1 the send button; row 2's button is disabled
		// below.
		assertEquals(R.drawable.beldelin_fb_selector_receive, shadowOf(row(0, R.id.beldelin_fb_message_btn).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.beldelin_fb_selector_send, shadowOf(row(1, R.id.beldelin_fb_message_btn).getBackground()).getCreatedFromResId());
		assertTrue(row(1, R.id.beldelin_fb_message_btn).isEnabled());
		assertFalse(row(2, R.id.beldelin_fb_message_btn).isEnabled());
		assertEquals(View.VISIBLE, row(0, R.id.inviteFriends_Button).getVisibility());

		// "nowhere" has no host, so the reopened screen gets no rows and shows a non-empty toast.
		Beldelin.SERVICE_LOCATION = "nowhere";
		open();
		assertEquals(0, rows().getCount());
		assertTrue(Sdk.toast().length() > 0);
	}

	@Test
	public void aDragPastTheBottomLoadsTheNextPage() throws Exception {
		open();
		drag(true);
		// Page 2 covers items 3 and 4. Since 2 × 3 = 6 is not less than 5, the server sends an
		// empty more_url, and no further page is offered.
		assertEquals(5, rows().getCount());
		assertEquals(View.GONE, row(3, R.id.inviteFriends_Button).getVisibility());
		assertEquals(View.GONE, row(4, R.id.inviteFriends_Button).getVisibility());
		// The list's first child is GONE once the last page has loaded.
		assertEquals(View.GONE, list.getChildAt(0).getVisibility());
		int requests = StubServer.requests.size();
		// With no next page, this drag sends no request. The 300 ms sleep gives a stray request
		// time to reach the server before the count is compared.
		drag(false);
		Thread.sleep(300);
		assertEquals(requests, StubServer.requests.size());

		open();
		// Without page_size, getAsInt on null throws inside the server's handler. The handler
		// closes the exchange without a response, so the page load fails and the screen shows the
		// network error toast.
		StubServer.data().remove("page_size");
		drag(true);
		assertEquals("A network error occurred", Sdk.toast());
	}

	@Test
	public void aRowsButtonClaimsItsMessage() throws Exception {
		open();
		// The server removes the claimed message and answers "Gift received: " plus its object id,
		// because actionid is "1" and not "2". The row then leaves the list.
		row(0, R.id.beldelin_fb_message_btn).performClick();
		Sdk.waitFor(() -> Sdk.toast() != null);
		assertEquals("Gift received: gold", Sdk.toast());
		Map<String, String> claim = StubServer.requests.get(StubServer.requests.size() - 1);
		assertEquals("get_game_props req_1 g1 fb_1001 1", claim.get("act") + " " + claim.get("requestid") + " " + claim.get("type")
				+ " " + claim.get("receiverid") + " " + claim.get("actionid"));
		assertEquals(2, rows().getCount());

		// After the first claim, row 0 is the server's first message. Removing it makes its
		// request id unknown, so the server answers retcode 2, the toast reports the failure, and
		// the row stays.
		StubServer.data().getAsJsonArray("messages").remove(0);
		row(0, R.id.beldelin_fb_message_btn).performClick();
		// Waits until the toast differs from the earlier success toast.
		Sdk.waitFor(() -> !"Gift received: gold".equals(Sdk.toast()));
		assertEquals("Failed to receive the item", Sdk.toast());
		assertEquals(2, rows().getCount());

		open();
		int requests = StubServer.requests.size();
		// On the reopened screen, row 1's button sends no request; the sleep lets any request
		// arrive before the count is checked.
		row(1, R.id.beldelin_fb_message_btn).performClick();
		Thread.sleep(300);
		assertEquals(requests, StubServer.requests.size());
	}

	@Test
	public void theButtonsLeaveTheScreen() throws Exception {
		open();
		drag(true);
		row(4, R.id.beldelin_fb_message_btn).performClick();
		// Row 4's button starts an activity whose "url" extra is read from the application's
		// started activities.
		assertEquals("https://api.sample-f.example/event", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
		row(0, R.id.inviteFriends_Button).performClick();
		// The invite button starts the friend request activity and finishes this screen.
		assertEquals(BeldelinFbFriendRequestAcitvity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		open();
		screen.findViewById(R.id.beldelin_fb_title_backgame).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void openingFromTheMenuResetsItsIcon() throws Exception {
		// The fourth menu entry's first child is its icon; the wait lasts until it shows the
		// new-messages drawable.
		ViewGroup menu = FloatMenuTest.menu(FloatMenuTest.showMenu());
		View icon = ((ViewGroup) menu.getChildAt(3)).getChildAt(0);
		Sdk.waitFor(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.beldelin_fb_float_message_center_new);
		// An active session must be open before the click. Session.openActiveSession sets it to
		// OPENED at once and posts its callback to the main looper.
		Session.openActiveSession(null, true, (session, state, exception) -> { });
		menu.getChildAt(3).performClick();
		// The icon is back to the plain drawable right after the click, with no looper idle in
		// between.
		assertEquals(R.drawable.beldelin_fb_float_message_center, shadowOf(icon.getBackground()).getCreatedFromResId());
		assertEquals(BeldelinFbMessageCenterActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// Hides the floating view this test showed.
		FloatView.hide();
	}
}
