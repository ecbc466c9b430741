/*
 * Keeps the SDK-wide state a game passes in once at startup: the Application is stored in the
 * global memory cache, and the SDK parameters and debug flag are kept here for the getters. Until
 * init runs, getSdkParams returns null and isDebugModel returns false; each later init replaces
 * all of them.
 */
package com.beldelin.sns.core;

import android.app.Application;

import com.beldelin.sns.core.channel.SdkParams;
import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * SDK入口: 游戏在初始化渠道前把Application、SDK参数和调试开关交给SDK
 */
public enum BeldelinSNS {
	getInstance;

	private SdkParams sdkParams;
	private boolean debugModel;

	public void init(Application application, SdkParams sdkParams, boolean debugModel) {
		GlobalDataCacheForMemorySingleton.getInstance.setApplication(application);
		// The image loader is set up once, with the first Application it sees.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
		}
		this.sdkParams = sdkParams;
		this.debugModel = debugModel;
	}

	public SdkParams getSdkParams() {
		return sdkParams;
	}

	public boolean isDebugModel() {
		return debugModel;
	}
}
