package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show;

import android.app.Activity;

public final class FacebookCenterShowRequestBean {

	/**
	 * The menu and its dialogs are built on this activity.
	 */
	private final Activity activity;

	public FacebookCenterShowRequestBean(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
