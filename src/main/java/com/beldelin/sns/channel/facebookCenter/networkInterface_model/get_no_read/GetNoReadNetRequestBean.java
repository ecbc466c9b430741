/*
 * Request with no parameters for the unread message count, sent to getNewMessgeUrl; the count
 * comes back in the response's retmsg.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** 获取新消息个数 */
public final class GetNoReadNetRequestBean extends BaseNetRequestBean<GetNoReadNetRespondBean> {

	public GetNoReadNetRequestBean() {
		super(UrlForFacebookCenter.getNewMessgeUrl, GetNoReadNetRespondBean.class);
	}
}
