/*
 * Read-only friend record: id is what invite and gift requests send, and name is what the lists
 * display.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

/** 一个FB好友 */
public final class FriendBean {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
