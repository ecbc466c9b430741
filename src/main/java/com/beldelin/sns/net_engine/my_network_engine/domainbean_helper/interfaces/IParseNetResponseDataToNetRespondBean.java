/*
 * Builds a respond bean from raw reply data; throwing makes the engine report code -2.
 */
package com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces;

/** 把服务器的应答数据解析为应答Bean */
public interface IParseNetResponseDataToNetRespondBean<T> {
	T parseNetResponseDataToNetRespondBean(Object netRespondData) throws Exception;
}
