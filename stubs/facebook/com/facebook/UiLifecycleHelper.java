/*
 * Stand-in for Facebook's Android SDK 3.x (a sign-in and share service that needs Facebook's
 * servers). Only the members this project calls. Not Facebook's code.
 * The stand-in's sessions change only through Session.openActiveSession, which reports to its own
 * callback, so the activity lifecycle has nothing to forward here.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onResume() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
