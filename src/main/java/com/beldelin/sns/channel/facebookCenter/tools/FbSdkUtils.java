/*
 * Wraps two Facebook WebDialogs, feed and requests, on the session that is active at call time.
 * Each method packs its arguments into a Bundle under the dialog's parameter names, builds the
 * dialog with a listener from toCompleteListener and shows it at once.
 */
package com.beldelin.sns.channel.facebookCenter.tools;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.util.List;

/**
 * Facebook对话框: Feed分享和好友邀请
 */
public final class FbSdkUtils {

	/** 对话框结果: 出错(含取消)时 onError, 完成时 onComplete */
	public interface SendRequestListerner {
		void onError(FacebookException error);

		void onComplete(Bundle bundle);
	}

	public static void publishFeedDialog(Activity activity, SendRequestListerner listener, String name, String caption,
			String description, String link, String picture) {
		Bundle params = new Bundle();
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		params.putString("link", link);
		params.putString("picture", picture);
		new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), params)
				.setOnCompleteListener(toCompleteListener(listener)).build().show();
	}

	public static void sendRequestDialog(Activity activity, SendRequestListerner listener, String message, List<String> friendIds) {
		Bundle params = new Bundle();
		params.putString("message", message);
		// The ids are joined with commas, so ["11", "22"] becomes "11,22", and an empty list gives
		// an empty string.
		params.putString("to", TextUtils.join(",", friendIds));
		new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), params)
				.setOnCompleteListener(toCompleteListener(listener)).build().show();
	}

	/**
	 * Maps the SDK's single callback onto the two-method interface: any non-null error goes to
	 * onError, and otherwise the result Bundle goes to onComplete.
	 */
	private static WebDialog.OnCompleteListener toCompleteListener(final SendRequestListerner listener) {
		return new WebDialog.OnCompleteListener() {
			@Override
			public void onComplete(Bundle values, FacebookException error) {
				if (error != null) {
					listener.onError(error);
				} else {
					listener.onComplete(values);
				}
			}
		};
	}
}
