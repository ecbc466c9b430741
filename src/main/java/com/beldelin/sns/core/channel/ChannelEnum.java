/*
 * Lists the channels the SDK can run on; facebookCenter is the only one.
 */
package com.beldelin.sns.core.channel;

/** SDK支持的渠道 */
public enum ChannelEnum {
	facebookCenter
}
