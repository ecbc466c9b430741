/*
 * Response for the friend list: data holds the friends offered for invitation, and awards holds
 * what the bottom bar displays.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRespondBean;

import java.util.List;

/** 用户的FB好友和邀请奖励 */
public final class GetAllFriendsNetRespondBean extends BaseNetRespondBean {

	private List<FriendBean> data;
	private List<Award> awards;

	public List<FriendBean> getData() {
		return data;
	}

	public List<Award> getAwards() {
		return awards;
	}
}
