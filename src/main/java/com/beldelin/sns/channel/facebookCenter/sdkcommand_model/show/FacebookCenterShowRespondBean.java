package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show;

/** 显示浮动菜单命令的应答: 菜单已显示 */
public final class FacebookCenterShowRespondBean {
}
