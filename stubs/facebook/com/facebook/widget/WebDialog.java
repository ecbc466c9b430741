/*
 * Stand-in for Facebook's Android SDK 3.x web dialogs (feed and requests), which need Facebook's
 * servers. Only the members this project calls. Not Facebook's code.
 * show() completes on the main looper: the feed dialog with a post_id made from its parameters,
 * the requests dialog with a request id and the friends it was sent to ("to[0]", "to[1]", ...).
 * A test's own call to failNext makes the next dialog end with that error instead; lastParams
 * keeps what the last dialog was given.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static Bundle lastParams;
	private static FacebookException nextError;
	private static int dialogCount;

	private final Bundle values = new Bundle();
	private Bundle params;
	private OnCompleteListener listener;

	/** Test control: the next dialog ends with this error. */
	public static void failNext(FacebookException error) {
		nextError = error;
	}

	public void show() {
		lastParams = params;
		final FacebookException error = nextError;
		nextError = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(error == null ? values : null, error);
			}
		});
	}

	public static class FeedDialogBuilder {
		private final WebDialog dialog = new WebDialog();

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			dialog.params = params;
			dialog.values.putString("post_id", "post_" + (++dialogCount) + "_" + Math.abs(params.getString("link", "").hashCode()));
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			dialog.listener = listener;
			return this;
		}

		public WebDialog build() {
			return dialog;
		}
	}

	public static class RequestsDialogBuilder {
		private final WebDialog dialog = new WebDialog();

		public RequestsDialogBuilder(Context context, Session session, Bundle params) {
			dialog.params = params;
			dialog.values.putString("request", "request_" + (++dialogCount));
			String[] to = params.getString("to", "").split(",");
			for (int i = 0; i < to.length; i++) {
				dialog.values.putString("to[" + i + "]", to[i]);
			}
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			dialog.listener = listener;
			return this;
		}

		public WebDialog build() {
			return dialog;
		}
	}
}
