/*
 * Calls the network engine directly against the local server, with no screen in between. It checks
 * the order of an async request's callbacks, and that the location and the init flag choose the
 * host. It checks how server and connection errors reach the caller, and that a cancelled request
 * calls back nothing. Each test starts as player@facebook on server id "7" in location "en".
 */
package com.beldelin.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRespondBean;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.net_engine.my_network_engine.INetRequestHandle;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	@Before
	public void start() throws Exception {
		Sdk.start("en", "player@facebook", "7");
	}

	/**
	 * Sends get_no_read and waits until onEnd has been recorded, so the returned recorder holds
	 * the whole callback sequence.
	 */
	private Sdk.Recorder<GetNoReadNetRespondBean> getNoRead() throws Exception {
		final Sdk.Recorder<GetNoReadNetRespondBean> recorder = new Sdk.Recorder<>();
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetNoReadNetRequestBean(), recorder);
		Sdk.waitFor(() -> recorder.events.contains("end"));
		return recorder;
	}

	@Test
	public void aRequestReachesTheLocationsHostAndItsAnswerTheListener() throws Exception {
		Sdk.Recorder<GetNoReadNetRespondBean> recorder = getNoRead();
		assertEquals(Arrays.asList("begin", "success", "end"), recorder.events);
		// get_no_read answers with retmsg set to the number of messages in the server data, which
		// is 5.
		assertEquals("5", recorder.bean.getRetmsg());
		// Index 0 is this test's request, because Sdk.start cleared the server's request list.
		Map<String, String> request = StubServer.requests.get(0);
		assertEquals("api.sample-f.example get_no_read player@facebook 7",
				request.get("host") + " " + request.get("act") + " " + request.get("uname") + " " + request.get("serverid"));

		// Re-inits with the same params but the third argument true; the next request then reaches
		// the other host asserted below.
		BeldelinSNS.getInstance.init(RuntimeEnvironment.getApplication(), BeldelinSNS.getInstance.getSdkParams(), true);
		getNoRead();
		assertEquals("test-api.sample-a.example", StubServer.requests.get(1).get("host"));
	}

	@Test
	public void serverAndConnectionErrorsReachOnFailure() throws Exception {
		Sdk.Recorder<GetGamePropsNetRespondBean> recorder = new Sdk.Recorder<>();
		// "nope" matches no message's request id, so the server answers retcode 2. The engine
		// passes that code and retmsg to onFailure, between begin and end.
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetGamePropsNetRequestBean("nope", "g1", "x", "1"), recorder);
		Sdk.waitFor(() -> recorder.events.contains("end"));
		assertEquals(Arrays.asList("begin", "failure", "end"), recorder.events);
		assertEquals(2, recorder.error.getCode());
		assertEquals("Unknown request id: nope", recorder.error.getMsg());

		// A location with no host cannot be reached: a negative code and the exception's message.
		Beldelin.SERVICE_LOCATION = "nowhere";
		BeldelinSNSErrorBean error = new BeldelinSNSErrorBean();
		// The synchronous call returns null on failure and writes the code and message into the
		// error bean it was given.
		assertNull(SimpleNetworkEngineSingleton.getInstance.synchronousRequestDomainBean(new GetNoReadNetRequestBean(), error));
		assertTrue(error.getCode() < 0 && error.getMsg() != null);
	}

	@Test
	public void aCancelledRequestCallsNoListener() throws Exception {
		Sdk.Recorder<GetNoReadNetRespondBean> recorder = new Sdk.Recorder<>();
		INetRequestHandle handle = SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetNoReadNetRequestBean(), recorder);
		// Cancelled right after sending, and the handle is idle at once.
		handle.cancel();
		assertTrue(handle.idle());
		// The request still reaches the server. The sleep, and the one extra looper idle that
		// waitFor(() -> true) runs, give any posted callback the chance to run before the check.
		Sdk.waitFor(() -> StubServer.requests.size() > 0);
		Thread.sleep(300);
		Sdk.waitFor(() -> true);
		assertTrue(recorder.events.isEmpty());
	}
}
