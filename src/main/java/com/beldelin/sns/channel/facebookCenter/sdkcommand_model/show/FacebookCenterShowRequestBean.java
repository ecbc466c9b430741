package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class FacebookCenterShowRequestBean {

	/**
	 * The menu is shown from this activity; its dialogs are built on the application. Held weakly:
	 * the dialogs' listeners keep the show strategy, and with it this bean, after the activity ends.
	 */
	private final WeakReference<Activity> activity;

	public FacebookCenterShowRequestBean(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	public Activity getActivity() {
		return activity.get();
	}
}
