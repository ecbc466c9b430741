/*
 * Supplies the base address that request act names are appended to.
 */
package com.beldelin.sns.net_engine.my_network_engine.engine_helper;

/** 渠道的服务器地址 */
public interface IUrlForChannel {
	String getMainUrl();
}
