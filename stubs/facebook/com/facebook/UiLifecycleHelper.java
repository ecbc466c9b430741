/*
 * Stand-in for Facebook's Android SDK 3.x (a sign-in and share service that needs Facebook's
 * servers). Only the members this project calls. Not Facebook's code.
 * While the activity is resumed, the active session reports its state changes to the callback.
 * The stand-in's sessions live in memory, so there is no saved state to restore or keep.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().addCallback(callback);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onPause() {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().removeCallback(callback);
		}
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
