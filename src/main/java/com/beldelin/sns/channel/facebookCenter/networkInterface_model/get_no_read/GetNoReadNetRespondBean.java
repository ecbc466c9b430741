package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRespondBean;

/** 未读消息个数在retmsg中 */
public final class GetNoReadNetRespondBean extends BaseNetRespondBean {
}
