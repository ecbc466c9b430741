/*
 * Request with no parameters for the feed promotion content, sent to getFeedInfoUrl and parsed
 * into GetFeedInfoNetRespondBean.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** 获取Feed推广信息 */
public final class GetFeedInfoNetRequestBean extends BaseNetRequestBean<GetFeedInfoNetRespondBean> {

	public GetFeedInfoNetRequestBean() {
		super(UrlForFacebookCenter.getFeedInfoUrl, GetFeedInfoNetRespondBean.class);
	}
}
