/*
 * Logs at error level under any tag; String.valueOf turns a null message into the text "null".
 */
package com.beldelin.sns.net_engine.toolutils;

import android.util.Log;

/** 调试日志 */
public final class DebugLog {

	public static final String TAG = "BeldelinSNS";

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
