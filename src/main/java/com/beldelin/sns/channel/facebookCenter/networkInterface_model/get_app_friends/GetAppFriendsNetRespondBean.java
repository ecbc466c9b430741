/*
 * Response holding the friends who play the game; the friend circle passes data straight to its
 * list adapter, one row per entry.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.FriendBean;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRespondBean;

import java.util.List;

/** 玩这个游戏的FB好友 */
public final class GetAppFriendsNetRespondBean extends BaseNetRespondBean {

	private List<FriendBean> data;

	public List<FriendBean> getData() {
		return data;
	}
}
