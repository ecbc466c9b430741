/*
 * Loads the language pack for the configured service location and reports success or failure to
 * the listener.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.core.channel.IChannelInitializer;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

public class FacebookCenterChannelInitializer implements IChannelInitializer {
	
	@Override
	public void initialize(Activity activity, final OnInitializeListener listener) {
		try {
			Configs.initLanguage(Beldelin.SERVICE_LOCATION);
			listener.onSuccess();
		} catch (Exception e) {
			String errorMessage = e != null ? e.getMessage() : "未知";
			DebugLog.e(DebugLog.TAG, "语言包加载异常,原因 -----------------------------> ");
			DebugLog.e(DebugLog.TAG, errorMessage);
			// Any exception from loading becomes an error bean with code -1 and the exception
			// message, which may be null, and goes to onFailure. onSuccess is reached only when
			// loading finishes without throwing.
			BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean();
			errorBean.setCode(-1);
			errorBean.setMsg(errorMessage);
			listener.onFailure(errorBean);
		}
	}

}
