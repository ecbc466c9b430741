package com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRespondBean;

/** 赠送道具的应答, retmsg为提示信息 */
public final class SetPropslogNetRespondBean extends BaseNetRespondBean {
}
