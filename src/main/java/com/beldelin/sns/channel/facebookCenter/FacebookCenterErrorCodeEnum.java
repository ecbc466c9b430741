/*
 * Pairs each channel error with a numeric code and a message; its single constant maps the float
 * button failure to code 1001.
 */
package com.beldelin.sns.channel.facebookCenter;

/** 本渠道的错误码 */
public enum FacebookCenterErrorCodeEnum {
	/** 浮动按钮无法显示 */
	SHOW_FLOAT_BUTTON_ERROR(1001, "浮动按钮显示失败");

	private final int code;
	private final String message;

	FacebookCenterErrorCodeEnum(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
