/*
 * Holds one optional game callback in the enum singleton. feed_finish forwards to it and does
 * nothing when none is registered; registering again replaces the previous callback.
 */
package com.beldelin.sns.channel.facebookCenter;

/**
 * 分享结束的通知: 游戏可以注册FeedFinishInterface, 每次分享结束(成功或失败)时被调用
 */
public enum FeedFinishInterfaceSingleton {
	getInstance;

	public interface FeedFinishInterface {
		void feed_finish();
	}

	private FeedFinishInterface feedFinishInterface;

	public void setFeedFinishInterface(FeedFinishInterface feedFinishInterface) {
		this.feedFinishInterface = feedFinishInterface;
	}

	public void feed_finish() {
		if (feedFinishInterface != null) {
			feedFinishInterface.feed_finish();
		}
	}
}
