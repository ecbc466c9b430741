/*
 * Read-only holder for one invite award's prompt text, prompt image and bottom bar image, as given
 * in the all-friends response.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

/** 邀请奖励: 底部栏的图片, 点击时的提示文字和图片 */
public final class Award {

	private String prompt_msg;
	private String prompt_img;
	private String bottom_img;

	public String getPrompt_msg() {
		return prompt_msg;
	}

	public String getPrompt_img() {
		return prompt_img;
	}

	public String getBottom_img() {
		return bottom_img;
	}
}
