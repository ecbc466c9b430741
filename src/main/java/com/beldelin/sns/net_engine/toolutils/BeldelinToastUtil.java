/*
 * Shows a short toast; Toast needs a looper thread, normally the main one.
 */
package com.beldelin.sns.net_engine.toolutils;

import android.content.Context;
import android.widget.Toast;

/** 吐司提示 */
public final class BeldelinToastUtil {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
