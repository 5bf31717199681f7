/*
 * Tests payment after login. The order number goes to FusionPay, the server's answer goes on to
 * vivo's pay, and pay1 is reported. Without an order number nothing is sent, and a refused sign
 * shows the server's message as a toast.
 */
package com.lanvadex.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvorix.config.AppConfig;
import com.lanvadex.msdk.http.RequestParams;
import com.syrorix.sdk.Fgysdk;
import com.syrorix.sdk.GameCofig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import sdkserver.SdkServer;

public class PayTest extends SdkTestBase {
	private void pay(JSONObject order) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("money", "6");
		info.put("goodName", "60 钻石");
		info.put("roleid", "r1");
		info.put("rolename", "勇者");
		info.put("roleLevel", "12");
		info.put("server", "s1");
		changYu.payPaltform(new RequestParams(), activity, info, order);
	}

	@Test
	public void payHandsTheServersOrderToVivoAndReportsBack() throws Exception {
		login();
		pay(new JSONObject().put("order", "ORDER-1"));
		awaitCall("pay1");
		assertEquals("ORDER-1", server.last("FusionPay").get("billno"));
		// transNo is the 20-character value returned by FusionPay and kept in GameCofig.
		assertEquals(20, GameCofig.transNo.length());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VivoUnionSDK");
		// Price 600 is money 6 times 100, in cents. The product name in the log is 金币 rather than
		// the goodName passed in.
		assertEquals("pay 金币 600 transNo " + GameCofig.transNo + " signature " + GameCofig.vivoSignature
				+ " appId " + GameCofig.appId + " uid " + GameCofig.openid, logs.get(logs.size() - 1).msg);
		assertEquals(32, GameCofig.openid.length());
	}

	@Test
	public void aPaymentWithoutOrderSendsNothing() throws Exception {
		login();
		pay(new JSONObject());
		// No pay task is created at all, so nothing needs awaiting and both checks run right after
		// the call.
		assertNull(Fgysdk.mRhysdk.mPaytask);
		assertNull(server.last("FusionPay"));
	}

	@Test
	public void aRefusedOrderToastsItsMessage() throws Exception {
		login();
		server.stop();
		server = new SdkServer("not-the-app-key", "1.0");
		AppConfig.SERVERURL = server.url();
		pay(new JSONObject().put("order", "ORDER-2"));
		await(() -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!game.calls.contains("pay1"));
	}
}
