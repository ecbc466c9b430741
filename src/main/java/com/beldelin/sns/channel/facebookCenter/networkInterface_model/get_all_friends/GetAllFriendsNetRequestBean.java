/*
 * Request with no parameters for the user's Facebook friend list. It targets getFbFriendListUrl,
 * and its response is parsed into GetAllFriendsNetRespondBean.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** 获取FB好友列表(带有是否安装了游戏) */
public final class GetAllFriendsNetRequestBean extends BaseNetRequestBean<GetAllFriendsNetRespondBean> {

	public GetAllFriendsNetRequestBean() {
		super(UrlForFacebookCenter.getFbFriendListUrl, GetAllFriendsNetRespondBean.class);
	}
}
