/*
 * Request to receive or send the item from a message, sent to receiveItemUrl. The four constructor
 * values are stored in lowercase fields whose names parallel MessageItemBean's requestid, type,
 * receiverid and actionid.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** 领取或发送消息中的道具 */
public final class GetGamePropsNetRequestBean extends BaseNetRequestBean<GetGamePropsNetRespondBean> {

	private final String requestid;
	private final String type;
	private final String receiverid;
	private final String actionid;

	public GetGamePropsNetRequestBean(String requestId, String type, String receiverId, String actionId) {
		super(UrlForFacebookCenter.receiveItemUrl, GetGamePropsNetRespondBean.class);
		this.requestid = requestId;
		this.type = type;
		this.receiverid = receiverId;
		this.actionid = actionId;
	}
}
