/*
 * Login request with no parameters to initServiceUrl. Unlike the other beans, it passes a
 * dedicated LoginParseNetResponseToDomainBean parser instead of a response class.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;

/** 用户登录: 取得浮动菜单的扩展按钮 */
public final class LoginNetRequestBean extends BaseNetRequestBean<LoginNetRespondBean> {

	public LoginNetRequestBean() {
		super(UrlForFacebookCenter.initServiceUrl, new LoginParseNetResponseToDomainBean());
	}
}
