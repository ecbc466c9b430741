/*
 * Holds Facebook center channel settings on top of the SdkParams built from the metadata bundle: a
 * Facebook id and a flag that limits login to Facebook.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.os.Bundle;

import com.beldelin.sns.core.channel.ChannelEnum;
import com.beldelin.sns.core.channel.SdkParams;

public final class FacebookCenterSdkParams extends SdkParams{

	
	/** Facebook应用中记录的ID */
	private String facebookId;
	
	/** 是否只允许显示FB登录界面 */
	private boolean isShowOnlyFB;
	
	public FacebookCenterSdkParams(Bundle meteData) throws Exception {
		super(meteData);
		facebookId = "";
		isShowOnlyFB = false;
		// These two assignments run after super returns, so the fixed channel type and version
		// replace whatever the superclass left there.
		snsChannelEnum = ChannelEnum.facebookCenter;
		version = "4.0";
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	
	public boolean isShowOnlyFB() {
		return isShowOnlyFB;
	}

	public void setShowOnlyFB(boolean isShowOnlyFB) {
		this.isShowOnlyFB = isShowOnlyFB;
	}

	

}
