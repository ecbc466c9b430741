/*
 * Request to present an item to one friend, sent to presentGiftUrl. The friend's id from
 * FriendBean is its only data and is stored in friend_id.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** 赠送道具给好友 */
public final class SetPropslogNetRequestBean extends BaseNetRequestBean<SetPropslogNetRespondBean> {

	private final String friend_id;

	public SetPropslogNetRequestBean(String friendId) {
		super(UrlForFacebookCenter.presentGiftUrl, SetPropslogNetRespondBean.class);
		this.friend_id = friendId;
	}
}
