/*
 * Declares six click handlers, each taking the clicked View; their method names are the strings
 * that a FloatMenuItem's methodName refers to.
 */
package com.beldelin.sns.channel.facebookCenter.widget.float_view;

import android.view.View;

/**
 * 浮动菜单项的点击: FloatView按菜单项的methodName反射调用对应的方法
 */
public interface OnFlaotMenuItemClickListener {
	void onShareLayoutClick(View v);

	void onMessageCenterLayoutClick(View v);

	void onFriendRequestLayoutClick(View v);

	void onFriendCircleLayoutClick(View v);

	void onOperationLayoutClick(View v);

	void onHideButtonLayoutClick(View v);
}
