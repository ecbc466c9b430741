package com.beldelin.sns.channel.facebookCenter;

/** Feed分享的结果 */
public final class FacebookCenterPublisherRespondBean {

	private final String postId;

	public FacebookCenterPublisherRespondBean(String postId) {
		this.postId = postId;
	}

	public String getPostId() {
		return postId;
	}
}
