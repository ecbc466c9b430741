package com.beldelin.sns.channel.facebookCenter;

/**
 * 配置文件中的Key值(字符串)
 *
 */
public enum StringEnum {
	
	/** 资源文件的目录名 */
	AssetsDirName,
	
	/** 消息中心-主标题 */
	MESSAGE_CENTER_TITLE,
	
	/** 朋友圈页面 */
	FRIEND_CIRCLE_TITLE,
	
	/** 朋友请求页面 */
	FRIENDS_REQUEST_TITLE,
	
	/** 赠送道具页面 */
	SHARE_GAME_TITLE,
	
	/** 推广页面 */
	SPREAD_PAGE_TITLE,
	
	/** 个人中心页面 */
	USER_CENTER_TITLE,

	/** 按钮隐藏标题 */
	HIDE_BUTTON_TITLE,

	/** 请检查您的网络! */
	CHECK_YOUR_CONNECTION,
	
	/** 返回游戏 */
	BACK_TO_GAME,
	
	/** Facebook联网错误提示 */
	BELDELIN_FB_HTTPERROR,
	
	/** 当前系统无法连接到Facebook,请稍后再试 */
	FB_REQUEST_ERROR_MSG,
	
	/** 你已成功发送邀请 */
	fB_REQUEST_SUCCESS_MSG,
	
	/** 系统无法分享内容到Facebook,请稍后再试 */
	FB_SHARE_ERROR_MSG,
	
	/** 分享到Facebook成功 */
	fB_SHARE_SUCCESS_MSG,
	
	/** FB好友授权过程中发生异常 */
	FB_AUTHORIZE_FRIENDSLIST_FAILD_MSG,
	
	/** 联网中发生异常 */
	HTTP_ERROR, 
	
	/** 正在加载请稍后... */
	LOADING_MSG,
	
	/** 请求已发送 */
	REQUEST_SEND_SUCCESS,
	
	/** 邀请好友使用游戏 */
	INVITE_FRIENDS_MESSAGE,
	
	/** FB授权请求 */
	AUTHORIZATION_MESSAGE,
	
	/** 请选择好友 */
	SELECT_FRIENDS_MSG,
	
	/** 道具领取成功 */
	RECEVICE_SUCCESS,
	
	/** 道具领取失败 */
	RECEVICE_FAILD,
	
	/** 是否隐藏按钮的提示语 */
	HIDE_BUTTON_MESSAGE,
	
	/** 按钮确定字样 */
	HIDE_BUTTON_OK,
	
	/**  按钮取消字样 */
	HIDE_BUTTON_CANCEL,
	/** 查看粉丝团 */
	FANS_PAGE_TITLE,
	/** 分享失败,请稍后再试 */
	TIP_SHARE_FAILED,
	/**
	 * Each constant name is a key in the language files, including the lowercase fB_ ones.
	 * Renaming a constant makes its lookup return "" until the files change too.
	 */
	;
	
}
