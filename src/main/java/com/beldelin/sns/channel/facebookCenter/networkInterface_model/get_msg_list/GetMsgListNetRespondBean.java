/*
 * One page of messages with paging and display extras: data holds the items, more_url feeds the
 * next GetMsgListNetRequestBean, and a hint text and a logo URL come with the page.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRespondBean;

import java.util.List;

/** 一页消息: more_url 为空表示没有下一页 */
public final class GetMsgListNetRespondBean extends BaseNetRespondBean {

	private List<MessageItemBean> data;
	private String more_url;
	private String message_center_hint;
	private String logo_url;

	public List<MessageItemBean> getData() {
		return data;
	}

	public String getMore_url() {
		return more_url;
	}

	public String getMessage_center_hint() {
		return message_center_hint;
	}

	public String getLogo_url() {
		return logo_url;
	}
}
