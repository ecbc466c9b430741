/*
 * Carries the channel, version and server ID; the server ID the game sets here is sent as the
 * serverid field of every network form.
 */
package com.beldelin.sns.core.channel;

import android.os.Bundle;

/**
 * SDK参数: 渠道子类从Manifest的meta-data构造, 游戏再设置所选的分服ID
 */
public class SdkParams {

	protected ChannelEnum snsChannelEnum;
	protected String version;
	private String serverID;

	public SdkParams(Bundle metaData) throws Exception {
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}
}
