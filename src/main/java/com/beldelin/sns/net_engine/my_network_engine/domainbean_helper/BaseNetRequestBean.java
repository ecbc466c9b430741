/*
 * Fixes each request's endpoint name and reply parser; marking these and url transient keeps the
 * network engine's form builder from sending them. Subclasses either pass their own parser or a
 * respond class for the Gson default, which relies on the engine handing over the reply as a
 * String.
 */
package com.beldelin.sns.net_engine.my_network_engine.domainbean_helper;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;
import com.google.gson.Gson;

/**
 * 请求Bean的基类: 指明接口名(UrlForFacebookCenter中的常量)和应答的解析方式.
 * 子类自己的非static、非transient字段按字段名作为表单参数发送.
 */
public abstract class BaseNetRequestBean<T> {

	public final transient String act;
	/** 不为空时代替 主地址+act, 例如服务器给出的翻页地址 */
	public transient String url;
	public final transient IParseNetResponseDataToNetRespondBean<T> parser;

	protected BaseNetRequestBean(String act, IParseNetResponseDataToNetRespondBean<T> parser) {
		this.act = act;
		this.parser = parser;
	}

	/** 用Gson把整个应答对象填入respondClass, 字段名即JSON的key */
	protected BaseNetRequestBean(String act, final Class<T> respondClass) {
		this(act, new IParseNetResponseDataToNetRespondBean<T>() {
			@Override
			public T parseNetResponseDataToNetRespondBean(Object netRespondData) {
				return new Gson().fromJson((String) netRespondData, respondClass);
			}
		});
	}
}
