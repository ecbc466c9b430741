/*
 * Request with no parameters for the friends who play this game. It targets getPresentListUrl and
 * is parsed into GetAppFriendsNetRespondBean.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** 获取玩这个游戏的FB好友 */
public final class GetAppFriendsNetRequestBean extends BaseNetRequestBean<GetAppFriendsNetRespondBean> {

	public GetAppFriendsNetRequestBean() {
		super(UrlForFacebookCenter.getPresentListUrl, GetAppFriendsNetRespondBean.class);
	}
}
