/*
 * Holds process-wide static platform data that the host fills before starting the SDK: a service
 * location string and one shared, mutable user entity.
 */
package com.beldelin.platform.android;

/**
 * 平台数据: 游戏在启动SDK前设置服务区域和当前用户
 */
public final class Beldelin {

	/** 服务区域(渠道id), 决定语言包和服务器域名, 例如 "en", "tw" */
	public static String SERVICE_LOCATION;

	/** 当前登录的用户 */
	public static final UserEntity BELDELIN_USER_ENTITY = new UserEntity();

	public static final class UserEntity {
		private String uname;

		public String getUname() {
			return uname;
		}

		public void setUname(String uname) {
			this.uname = uname;
		}
	}
}
