/*
 * Converts dip to px using the system density, rounded: 10 dip at density 1.5 gives 15.
 */
package com.beldelin.sns.net_engine.toolutils;

import android.content.res.Resources;

/** 尺寸单位换算 */
public final class SimplePxDipSpTools {

	public static int dipToPx(int dip) {
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
