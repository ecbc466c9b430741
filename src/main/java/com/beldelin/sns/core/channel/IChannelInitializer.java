/*
 * Contract for starting a channel from an Activity; the outcome comes back through the listener,
 * with an error bean on failure.
 */
package com.beldelin.sns.core.channel;

import android.app.Activity;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/** 渠道初始化 */
public interface IChannelInitializer {

	void initialize(Activity activity, OnInitializeListener listener);

	interface OnInitializeListener {
		void onSuccess();

		void onFailure(BeldelinSNSErrorBean errorBean);
	}
}
