/*
 * Drives one run of the SDK from a host game. onCreate fills the shared platform data (service
 * location and user name), builds SdkParams from the application's manifest meta-data and
 * initialises the SNS core. Only after the channel initializer reports success does it execute the
 * show command, whose success lists the float menu titles. Every outcome goes through report,
 * which prints it and appends it to the static reports list that StartGame polls.
 */
package com.beldelin.example;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterChannelInitializer;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.FloatMenuItem;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowHandleStrategy;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRequestBean;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRespondBean;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatMenuItemEnum;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.IChannelInitializer;
import com.beldelin.sns.core.channel.IPublisherSdkResponseListener;
import com.beldelin.sns.core.channel.SdkParams;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An example game: it does the host's part (location, user, server id, SdkParams), initialises the
 * channel and sends the show command, and prints what the SDK reports.
 */
public class GameActivity extends Activity {

	/**
	 * Static so that code outside the activity instance can read the outcomes, and it is only ever
	 * appended to. A full run adds two entries: "initialised", then either the menu titles or an
	 * error.
	 */
	public static final List<String> reports = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform data is set here, before the SDK is initialised below.
		Beldelin.SERVICE_LOCATION = "en";
		Beldelin.BELDELIN_USER_ENTITY.setUname("player@facebook");
		try {
			// Any exception from reading the application info, building the params or init is
			// reported, and onCreate returns without starting the channel, so the list then holds
			// only that error.
			SdkParams params = new FacebookCenterSdkParams(
					getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData);
			params.setServerID("1");
			BeldelinSNS.getInstance.init(getApplication(), params, false);
		} catch (Exception e) {
			report("SdkParams error: " + e);
			return;
		}
		// The show command is sent only from onSuccess, so a failed initialisation gives one error
		// report and no show.
		new FacebookCenterChannelInitializer().initialize(this, new IChannelInitializer.OnInitializeListener() {
			@Override
			public void onSuccess() {
				report("initialised");
				new FacebookCenterShowHandleStrategy().execute(new FacebookCenterShowRequestBean(GameActivity.this),
						new IPublisherSdkResponseListener<FacebookCenterShowRespondBean>() {
							@Override
							public void onSuccess(FacebookCenterShowRespondBean respondBean) {
								// The titles are read from the shared FloatMenuItemEnum singleton,
								// because the response bean carries no data.
								List<String> titles = new ArrayList<>();
								for (FloatMenuItem item : FloatMenuItemEnum.getInstance.getFloatMenu()) {
									titles.add(item.getTitle());
								}
								report("float menu shown: " + titles);
							}

							@Override
							public void onFailure(String channelName, BeldelinSNSErrorBean errorBean) {
								report("float menu error: " + errorBean);
							}
						});
			}

			@Override
			public void onFailure(BeldelinSNSErrorBean errorBean) {
				report("initialise error: " + errorBean);
			}
		});
	}

	/**
	 * Prints with a prefix and records the text; it is called from the SDK callbacks as well as
	 * from onCreate.
	 */
	private static void report(String report) {
		System.out.println("[game] " + report);
		reports.add(report);
	}
}
