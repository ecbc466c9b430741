/*
 * Requests one page of the message list. The default constructor targets getMessageListUrl, and
 * the second constructor reuses it, then replaces url with the previous page's more_url.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** 获取消息列表 */
public final class GetMsgListNetRequestBean extends BaseNetRequestBean<GetMsgListNetRespondBean> {

	public GetMsgListNetRequestBean() {
		super(UrlForFacebookCenter.getMessageListUrl, GetMsgListNetRespondBean.class);
	}

	/** 下一页: 发送到服务器给出的more_url */
	public GetMsgListNetRequestBean(String moreUrl) {
		// this() runs first so the response class is set the same way; only the address changes.
		this();
		url = moreUrl;
	}
}
