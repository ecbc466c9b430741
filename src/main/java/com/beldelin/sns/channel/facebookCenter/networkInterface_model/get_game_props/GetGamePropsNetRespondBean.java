package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRespondBean;

/** 领取道具的应答, retmsg为提示信息 */
public final class GetGamePropsNetRespondBean extends BaseNetRespondBean {
}
