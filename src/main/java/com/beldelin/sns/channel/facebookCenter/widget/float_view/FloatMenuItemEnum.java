/*
 * Holds the one shared list of float-button menu items. The list starts with four fixed entries
 * built when the enum is first loaded. The first init() call adds entries from a blocking login
 * request and then a final hide entry. FloatView reads this same live list through getFloatMenu()
 * to build and size its menu, so init() should run before FloatView.show() for the fetched entries
 * to appear. The login response can also switch FloatView into its hidden state.
 */
package com.beldelin.sns.channel.facebookCenter.widget.float_view;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.FloatMenuItem;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.LoginNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.LoginNetRespondBean;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

import java.util.ArrayList;

public enum FloatMenuItemEnum {
	getInstance;

	private ArrayList<FloatMenuItem> floatMenu = new ArrayList<FloatMenuItem>();
	
	/**
	 * Appended last by init(); its presence in the list is the marker for whether init() has run.
	 */
	private FloatMenuItem hideItem = new FloatMenuItem(Configs.getString(StringEnum.HIDE_BUTTON_TITLE), "", "beldelin_fb_float_hide_button", 1 ,"onHideButtonLayoutClick");
	
	/**
	 * Runs once, when the enum constant is first loaded; the four titles are read from Configs at
	 * that moment and are not refreshed later.
	 */
	private FloatMenuItemEnum() {
		// 固定菜单项
		floatMenu.add(new FloatMenuItem(Configs.getString(StringEnum.FRIENDS_REQUEST_TITLE), "", "beldelin_fb_float_friend_request", 1,"onFriendRequestLayoutClick"));
		floatMenu.add(new FloatMenuItem(Configs.getString(StringEnum.FRIEND_CIRCLE_TITLE), "", "beldelin_fb_float_friend_circle", 1,"onFriendCircleLayoutClick"));
		floatMenu.add(new FloatMenuItem(Configs.getString(StringEnum.SHARE_GAME_TITLE), "", "beldelin_fb_float_share", 1,"onShareLayoutClick"));
		floatMenu.add(new FloatMenuItem(Configs.getString(StringEnum.MESSAGE_CENTER_TITLE), "", "beldelin_fb_float_message_center", 1,"onMessageCenterLayoutClick"));
	}
	
	/**
	 * 初始化菜单<br>
	 * 1.加入通过网络获取的浮点按钮菜单<br>
	 * 2.加入隐藏菜单
	 * 
	 */
	public void  init() {
		if (!hasInit()) {
			BeldelinSNSErrorBean errorBeanOUT = new BeldelinSNSErrorBean();
			// Blocks the calling thread until the request finishes; a null result means failure,
			// with the reason written into errorBeanOUT.
			Object requestObject = SimpleNetworkEngineSingleton.getInstance.synchronousRequestDomainBean(new LoginNetRequestBean(), errorBeanOUT);
			if (requestObject == null) {
				DebugLog.e(DebugLog.TAG, "获取按钮菜单失败，原因：\n" + errorBeanOUT.getMsg());
			} else {
				LoginNetRespondBean responeBean = (LoginNetRespondBean) requestObject;
				// When the response sets this flag and the current user name lacks the "@facebook"
				// suffix, every later FloatView.show() call throws.
				if (responeBean.isShowOnlyFb() && !Beldelin.BELDELIN_USER_ENTITY.getUname().endsWith("@facebook")) {
					FloatView.float_button_state = FloatView.FLOAT_BUTTON_STATE.HIDE;
				}
				
				for (FloatMenuItem floatMenuItem : responeBean.getExtButtons()) {
					floatMenu.add(floatMenuItem);
				}
			}
			// Added even when the request failed, so hasInit() then reports true and a later
			// init() call makes no new request.
			floatMenu.add(hideItem);
		}
	}
	
	private boolean hasInit() {
		return floatMenu.contains(hideItem);
	}
	
	/**
	 * Returns the list itself, not a copy, so items added by init() are seen by FloatView.
	 */
	public ArrayList<FloatMenuItem> getFloatMenu() {
		return floatMenu;
	}
}// end class FloatMenuItemEnum
