/*
 * Checks init in three cases: a successful FusionInit carrying appid 1001, a server whose app key
 * does not match, and a server that is not running.
 */
package com.lanvadex.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvorix.config.AppConfig;
import com.syrorix.sdk.Fgysdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

public class InitTest extends SdkTestBase {
	@Test
	public void initReportsSuccessWithIsexitAndStoresTheSession() throws Exception {
		init();
		assertTrue(game.lastInit.getBoolean("isexit"));
		assertEquals("1001", server.last("FusionInit").get("appid"));
		assertNotNull(AppConfig.Sessid);
		assertTrue(Fgysdk.isinit);
	}

	@Test
	public void aRefusedInitReportsFailure() throws Exception {
		server.stop();
		server = new SdkServer("not-the-app-key", "1.0");
		AppConfig.SERVERURL = server.url();
		changYu.initPaltform(game, true);
		// Joins the init task's thread so its request has finished first. await with an
		// always-true condition then idles the main looper once to deliver the Init2 callback.
		Fgysdk.mRhysdk.mInittask.join();
		await(() -> true);
		assertNotNull(server.last("FusionInit"));
		assertEquals("[Init2]", game.calls.toString());
	}

	@Test
	public void anUnreachableServerToastsTheNetworkMessage() throws Exception {
		server.stop();
		changYu.initPaltform(game, true);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络连接失败，请检查您的网络连接!", ShadowToast.getTextOfLatestToast());
		assertTrue(game.calls.isEmpty());
	}
}
