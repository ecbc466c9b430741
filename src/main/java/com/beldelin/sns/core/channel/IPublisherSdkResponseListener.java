/*
 * Receives an SDK command's result: a typed respond bean, or the channel name and an error bean.
 */
package com.beldelin.sns.core.channel;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/** SDK命令的结果回调 */
public interface IPublisherSdkResponseListener<T> {
	void onSuccess(T respondBean);

	void onFailure(String channelName, BeldelinSNSErrorBean errorBean);
}
