/*
 * Supplies the base URL for this channel's server API, and holds constants with action names such
 * as user_login and get_msg_list. getMainUrl chooses the host from Beldelin.SERVICE_LOCATION, or
 * the debug host when BeldelinSNS reports debug mode. The URL ends in the act=index. query prefix.
 */
package com.beldelin.sns.channel.facebookCenter;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.IUrlForChannel;

/**
 * 管理当前渠道网络相关的URL
 *
 */
public final class UrlForFacebookCenter implements IUrlForChannel{

    /** 服务接口地址 */
    public static final String initServiceUrl = "user_login";
    
    /** 获取新消息个数 */
    public static final String getNewMessgeUrl = "get_no_read";
    
    /** 获取消息列表 */
    public static final String getMessageListUrl = "get_msg_list";
    
    /** 领取道具 */
    public static final String receiveItemUrl = "get_game_props";
    
    /** 赠送道具 */
    public static final String presentGiftUrl = "set_propslog";
    
    /** 获取FB好友列表 -- 带有是否安装了游戏 */
    public static final String getFbFriendListUrl = "get_all_friends";
    
    /** 获取ＦＢ好友列表 -- 该列表是该游戏的玩家(包含是否为游戏的粉丝) */
    public static final String getPresentListUrl = "get_app_friends";
    
    /** 获取Feed推广信息 */
    public static final String getFeedInfoUrl = "get_feed_info";
    
    /** Feed推广日志上传 */
    public static final String uploadFbShareLogUrl = "feed_log";

    /** 管理员粉丝页主页 */
    public static final String fbFansPageUrl = "jump_fanspage";

    @Override
	public String getMainUrl() {
    	String location = Beldelin.SERVICE_LOCATION;
    	if (BeldelinSNS.getInstance.isDebugModel()) {
    		location = "debug";
		}
		return "https://" + LoctionEnum.getHostByLocation(location) + "/?act=index.";
	}
}
