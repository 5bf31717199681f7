/*
 * Covers login through vivo's sign-in and the host, and login failing when vivo cancels or the
 * server refuses. It also covers vivo's logout turning into an account switch, and the update
 * check, whose dialog is optional or forced by the server's updatetype. Cases needing another key
 * or version stop the server and start a new one, pointing AppConfig.SERVERURL at it.
 */
package com.lanvadex.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evvorix.config.AppConfig;
import com.evvorix.view.UpdataDialog;
import com.lanvadex.msdk.http.RequestParams;
import com.syrorix.sdk.Fgysdk;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

public class LoginTest extends SdkTestBase {
	@Test
	public void loginSendsVivosSignInAndLogsInAtTheHost() throws Exception {
		login();
		JSONObject verinfo = new JSONObject(server.last("FusionLogin").get("verinfo"));
		// 36 is the length of a UUID string: 32 hex digits plus 4 hyphens.
		assertEquals(32 + 4, verinfo.getString("Authtoken").length());
		assertEquals(VivoUnionSDK.getChannelInfo(activity), verinfo.getString("channelInfo"));
		assertEquals(AppConfig.Sessid, server.last("FusionLogin").get("sessid"));
		assertEquals(16, AppConfig.uid.length());
	}

	@Test
	public void aCancelledVivoSignInFailsTheLogin() throws Exception {
		init();
		// Keeps the plug-in's registered callback and installs one that answers any sign-in by
		// calling the kept callback's cancel. The login is thus cancelled before anything is sent,
		// which is why no FusionLogin may reach the server.
		final VivoAccountCallback vivo = VivoUnionSDK.accountCallback;
		VivoUnionSDK.accountCallback = new VivoAccountCallback() {
			public void onVivoAccountLogin(String account, String openid, String authtoken) {
				vivo.onVivoAccountLoginCancel();
			}

			public void onVivoAccountLoginCancel() {
			}

			public void onVivoAccountLogout(int code) {
			}
		};
		changYu.loginPaltform(new RequestParams(), changYu.loginInfo(), 1);
		awaitCall("Login2");
		assertEquals(null, server.last("FusionLogin"));
	}

	@Test
	public void aRefusedServerLoginFailsTheLogin() throws Exception {
		init();
		server.stop();
		server = new SdkServer("not-the-app-key", "1.0");
		AppConfig.SERVERURL = server.url();
		changYu.loginPaltform(new RequestParams(), changYu.loginInfo(), 1);
		awaitCall("Login2");
		assertNotNull(server.last("FusionLogin"));
	}

	@Test
	public void vivosLogoutSwitchesTheAccount() throws Exception {
		login();
		// ChangeAccount1 is what loginGetCallBack reports for a loginType other than 1, so vivo's
		// logout is expected to end in a fresh login of that kind.
		VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
		awaitCall("ChangeAccount1");
	}

	@Test
	public void anUnreachableUpdateCheckToastsTheNetworkMessage() throws Exception {
		server.stop();
		Fgysdk.getInstatnce(activity);
		// Runs the update check with an empty version against the stopped server, so the
		// network-failure toast is the only expected result.
		Fgysdk.updateHttp("");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络连接失败，请检查您的网络连接!", ShadowToast.getTextOfLatestToast());
	}

	private UpdataDialog loginWithUpdate(String type) throws Exception {
		server.stop();
		// The server announces 2.0 as its latest version, and the caller's type becomes the
		// updatetype it returns.
		server = new SdkServer(KEY, "2.0");
		server.updateType = type;
		AppConfig.SERVERURL = server.url();
		login();
		await(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
		// With an update announced, the game is expected to get Init1 twice: the one init() awaits
		// and one more.
		assertEquals(2, game.calls.stream().filter("Init1"::equals).count());
		return (UpdataDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void anOptionalUpdateShowsACancelableDialog() throws Exception {
		UpdataDialog dialog = loginWithUpdate("2");
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).isCancelable());
		View next = dialog.findViewById(AppConfig.resourceId(activity, "next_button_updata", "id"));
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aForcedUpdateCannotBeCancelledAndOpensTheDownload() throws Exception {
		UpdataDialog dialog = loginWithUpdate("1");
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.findViewById(AppConfig.resourceId(activity, "button_updata", "id")).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download target is the versionurl the server builds from its latest version, 2.0.
		assertEquals(server.url() + "/download/2.0.apk", view.getDataString());
	}
}
