package com.beldelin.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the example game under Robolectric (the Android host) with the server stand-in up, and
 * runs its main looper until the SDK has reported the show command's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Robolectric.buildActivity(GameActivity.class).setup();
		for (int i = 0; i < 300 && GameActivity.reports.size() < 2 && !String.valueOf(GameActivity.reports).contains("error"); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
