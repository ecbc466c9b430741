package com.beldelin.sns.net_engine.my_network_engine;

/** 一次异步请求的句柄 */
public interface INetRequestHandle {

	/** 请求已结束(回调已完成)或已取消 */
	boolean idle();

	/** 取消请求, 之后不再回调 */
	void cancel();
}
