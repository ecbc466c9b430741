package com.beldelin.sns.channel.facebookCenter;

/** Feed分享的结果: 已发布 */
public final class FacebookCenterPublisherRespondBean {
}
