/*
 * Runs a Facebook feed share in two steps. shareToFeed stores the caller's listener in a static
 * field and launches BeldelinFbShareActivity with the feed fields as extras, and that activity
 * later calls onFeedResult. Only one share can be pending, because a second shareToFeed replaces
 * the stored listener.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.content.Intent;
import android.text.TextUtils;

import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbShareActivity;
import com.beldelin.sns.core.channel.IPublisherSdkResponseListener;
import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/**
 * 发布到Facebook: 在BeldelinFbShareActivity上打开Feed对话框, 结果交给调用者的监听器
 */
public final class FacebookCenterPublisher {

	private static final String TAG = FacebookCenterPublisher.class.getSimpleName();

	/** 正在进行的分享的监听器 */
	private static IPublisherSdkResponseListener<FacebookCenterPublisherRespondBean> feedListener;

	public static void shareToFeed(String message, String picture, String link, String name, String caption,
			String description, IPublisherSdkResponseListener<FacebookCenterPublisherRespondBean> listener) {
		feedListener = listener;
		Intent intent = new Intent(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), BeldelinFbShareActivity.class);
		// The intent is started from the application context rather than an activity, so it needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("feedName", name);
		intent.putExtra("feedCaption", caption);
		intent.putExtra("feedDescription", description);
		intent.putExtra("feedLink", link);
		intent.putExtra("feedPicture", picture);
		GlobalDataCacheForMemorySingleton.getInstance.getApplication().startActivity(intent);
	}

	/** BeldelinFbShareActivity报告分享结果: 非空的postId为成功 */
	public static void onFeedResult(String postId) {
		// The listener is taken and cleared before it is called, so a repeated result is ignored
		// and each share is answered at most once. A null or empty postId counts as failure and
		// carries the localized share error text.
		IPublisherSdkResponseListener<FacebookCenterPublisherRespondBean> listener = feedListener;
		feedListener = null;
		if (listener == null) {
			return;
		}
		if (!TextUtils.isEmpty(postId)) {
			listener.onSuccess(new FacebookCenterPublisherRespondBean());
		} else {
			listener.onFailure(TAG, new BeldelinSNSErrorBean(-1, Configs.getString(StringEnum.FB_SHARE_ERROR_MSG)));
		}
	}
}
