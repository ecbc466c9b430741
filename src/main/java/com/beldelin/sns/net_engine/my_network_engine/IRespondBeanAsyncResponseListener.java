/*
 * Receives a network request's outcome: the parsed respond bean, or an error bean with code and
 * message.
 */
package com.beldelin.sns.net_engine.my_network_engine;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/** 异步请求的结果回调, 在主线程调用 */
public interface IRespondBeanAsyncResponseListener<T> {
	void onSuccess(T respondDomainBean);

	void onFailure(BeldelinSNSErrorBean error);
}
