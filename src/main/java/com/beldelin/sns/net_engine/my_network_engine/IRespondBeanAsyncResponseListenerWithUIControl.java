package com.beldelin.sns.net_engine.my_network_engine;

/** 带有界面控制的回调: onBegin 在请求前, onEnd 在结果回调之后 */
public interface IRespondBeanAsyncResponseListenerWithUIControl<T> extends IRespondBeanAsyncResponseListener<T> {
	void onBegin();

	void onEnd();
}
