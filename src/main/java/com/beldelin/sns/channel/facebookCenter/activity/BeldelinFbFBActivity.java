/*
 * Opens an active Facebook session with the login UI allowed and reports the outcome through the
 * static onCallback, which the caller sets before starting the activity. On each status callback
 * it finishes first, then calls onCallback when the session is open; otherwise it logs the
 * exception, or the state when there is none, and calls onCancel.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Facebook登录页面: 打开会话, 成功时回调onCallback, 失败或取消时回调onCancel, 然后关闭
 */
public class BeldelinFbFBActivity extends Activity {

	public interface OnCallback {
		void onCancel();

		void onCallback();
	}

	/** 由调用者在启动本页面前设置 */
	public static OnCallback onCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Session.openActiveSession(this, true, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				finish();
				if (session.isOpened()) {
					onCallback.onCallback();
				} else {
					DebugLog.e(DebugLog.TAG, "Facebook登录失败: " + (exception != null ? exception.getMessage() : state));
					onCallback.onCancel();
				}
			}
		});
	}
}
