package com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRespondBean;

/** Feed日志上传的应答 */
public final class FeedLogNetRespondBean extends BaseNetRespondBean {
}
