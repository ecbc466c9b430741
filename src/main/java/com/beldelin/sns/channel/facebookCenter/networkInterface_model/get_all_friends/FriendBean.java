package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

/** 一个FB好友 */
public final class FriendBean {

	private String id;
	private String name;
	private String picture;
	/** 是否安装了游戏 */
	private boolean installed;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPicture() {
		return picture;
	}

	public boolean isInstalled() {
		return installed;
	}
}
