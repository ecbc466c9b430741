/*
 * Checks that the channel initializer loads the language strings for the location set in
 * Beldelin.SERVICE_LOCATION, and that it reports a failure for a location with no language file.
 * Each call to initialize re-inits the SDK with no params and runs the initializer. It then reads
 * the listener's result back as one string, so the tests compare plain text.
 */
package com.beldelin.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterChannelInitializer;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.IChannelInitializer;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitializeTest {

	/**
	 * Returns "success", or the error's code and message joined by a space. Nothing waits for a
	 * later callback, so the result is null unless the listener ran before initialize returned.
	 */
	private String initialize(String location) {
		// A one-element array, because the anonymous listener can only capture an effectively
		// final variable, though it still needs to write the result.
		final String[] result = new String[1];
		Beldelin.SERVICE_LOCATION = location;
		BeldelinSNS.getInstance.init(RuntimeEnvironment.getApplication(), null, false);
		new FacebookCenterChannelInitializer().initialize(null, new IChannelInitializer.OnInitializeListener() {
			public void onSuccess() { result[0] = "success"; }
			public void onFailure(BeldelinSNSErrorBean error) { result[0] = error.getCode() + " " + error.getMsg(); }
		});
		return result[0];
	}

	@Test
	public void loadsTheLanguageFileOfTheLocation() {
		assertEquals("success", initialize("en"));
		assertEquals("Loading, please wait...", Configs.getString(StringEnum.LOADING_MSG));
		assertEquals("success", initialize("tw"));
		assertEquals("正在載入請稍候...", Configs.getString(StringEnum.LOADING_MSG));
		// An unknown location still succeeds, and the loading text falls back to the string
		// asserted next, which is not the "tw" text.
		assertEquals("success", initialize("nowhere"));
		assertEquals("正在加载请稍后...", Configs.getString(StringEnum.LOADING_MSG));
	}

	@Test
	public void theDebugLocationHasNoLanguageFile() {
		String result = initialize("debug");
		// The message is passed as the assertion text, so a failure shows what came back. Only the
		// "-1 " prefix and the quoted token are checked.
		assertTrue(result, result.startsWith("-1 ") && result.contains("0x98967f"));
	}
}
