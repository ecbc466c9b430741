/*
 * Targets uploadFbShareLogUrl and parses into FeedLogNetRespondBean. Its only request data is the
 * feed id given to the constructor, stored in feed_id.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** Feed推广日志上传 */
public final class FeedLogNetRequestBean extends BaseNetRequestBean<FeedLogNetRespondBean> {

	private final String feed_id;

	public FeedLogNetRequestBean(String feedId) {
		super(UrlForFacebookCenter.uploadFbShareLogUrl, FeedLogNetRespondBean.class);
		this.feed_id = feedId;
	}
}
