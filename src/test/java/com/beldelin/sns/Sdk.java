/*
 * Test helpers shared by the Robolectric tests. start reloads the local server's data and sets up
 * the SDK for a location, user and server id. waitFor runs the main looper, because the network
 * callbacks and session results are posted there. Recorder logs a request's callbacks in the order
 * they arrive.
 */
package com.beldelin.sns;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.SdkParams;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListenerWithUIControl;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: starts the server stand-in and the SDK as a game does, and runs the main looper. */
public final class Sdk {

	/**
	 * StubServer.start reloads the data and clears recorded requests on every call, but creates
	 * the HTTPS server only once per JVM. The language strings are loaded for the same location
	 * that init sees.
	 */
	public static void start(String location, String uname, String serverId) throws Exception {
		StubServer.start();
		Beldelin.SERVICE_LOCATION = location;
		Beldelin.BELDELIN_USER_ENTITY.setUname(uname);
		SdkParams params = new FacebookCenterSdkParams(null);
		params.setServerID(serverId);
		BeldelinSNS.getInstance.init(RuntimeEnvironment.getApplication(), params, false);
		Configs.initLanguage(location);
	}

	/** Runs the main looper until done holds, for 10 s at most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms give the 10 s limit. On timeout it returns with no error, so the
		// caller's assertions report the failure.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(50);
		}
		// A last idle runs callbacks posted as the condition became true. It also runs once when
		// done already holds, as in waitFor(() -> true).
		shadowOf(getMainLooper()).idle();
	}

	public static String toast() {
		// The text of the latest toast, or null when no toast has shown.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Records a request's callbacks in order. */
	public static class Recorder<T> implements IRespondBeanAsyncResponseListenerWithUIControl<T> {
		/**
		 * One entry per callback: "begin", "success", "failure" or "end".
		 */
		public final List<String> events = new ArrayList<>();
		public T bean;
		public BeldelinSNSErrorBean error;

		public void onBegin() { events.add("begin"); }
		public void onEnd() { events.add("end"); }
		public void onSuccess(T bean) { this.bean = bean; events.add("success"); }
		public void onFailure(BeldelinSNSErrorBean error) { this.error = error; events.add("failure"); }
	}
}
