/*
 * Read-only record of one message in a message-list page. Its picture, content and href are
 * display values, the ids identify the request and the parties, and a GetGamePropsNetRequestBean
 * carries four of the same values (request id, type, receiver id, action id) to receive or send
 * the item.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

/** 一条消息, 字段名即服务器的key */
public final class MessageItemBean {

	private String beldelin_fb_picture;
	private String beldelin_fb_content;
	/** 消息类型, 例如 "g0", "spread" */
	private String beldelin_fb_type;
	private String beldelin_fb_href;
	/** 2为发送, 其它为接收 */
	private int beldelin_fb_actionid;
	/** 1时按钮可用 */
	private int beldelin_fb_isshow;
	private String beldelin_fb_receiverid;
	private String beldelin_fb_objectid;
	private String beldelin_fb_requestid;

	public String getBeldelin_fb_picture() {
		return beldelin_fb_picture;
	}

	public String getBeldelin_fb_content() {
		return beldelin_fb_content;
	}

	public String getBeldelin_fb_type() {
		return beldelin_fb_type;
	}

	public String getBeldelin_fb_href() {
		return beldelin_fb_href;
	}

	public int getBeldelin_fb_actionid() {
		return beldelin_fb_actionid;
	}

	public int getBeldelin_fb_isshow() {
		return beldelin_fb_isshow;
	}

	public String getBeldelin_fb_receiverid() {
		return beldelin_fb_receiverid;
	}

	public String getBeldelin_fb_objectid() {
		return beldelin_fb_objectid;
	}

	public String getBeldelin_fb_requestid() {
		return beldelin_fb_requestid;
	}
}
