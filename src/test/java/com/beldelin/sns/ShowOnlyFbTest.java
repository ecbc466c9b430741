/*
 * Checks that when the server's user_login data sets is_show_only_fb, a user name with no
 * "@facebook" suffix gets the float-button error code from showing the menu, and no window opens.
 */
package com.beldelin.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelin.sns.channel.facebookCenter.FacebookCenterErrorCodeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** In a JVM of its own: the menu loads once per process. */
@RunWith(RobolectricTestRunner.class)
public class ShowOnlyFbTest {

	@Test
	public void aFacebookOnlyGameShowsNothingToOtherUsers() throws Exception {
		Sdk.start("en", "player", "1");
		// The flag is set after Sdk.start, because start reloads the data and would drop it.
		StubServer.data().getAsJsonObject("user_login").addProperty("is_show_only_fb", true);
		assertEquals(String.valueOf(FacebookCenterErrorCodeEnum.SHOW_FLOAT_BUTTON_ERROR.getCode()), FloatMenuTest.show("1"));
		assertTrue(FloatMenuTest.windows().isEmpty());
	}
}
