/*
 * Base of respond beans, exposing the server's retmsg once Gson fills it.
 */
package com.beldelin.sns.net_engine.my_network_engine.domainbean_helper;

/** 应答Bean的基类: 服务器的提示信息retmsg */
public abstract class BaseNetRespondBean {

	private String retmsg;

	public String getRetmsg() {
		return retmsg;
	}
}
