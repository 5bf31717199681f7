/*
 * Checks how role events reach the server and vivo, and that the Activity lifecycle hooks and a
 * few static entry points reach the SDK. loginServer sends a Roleinfo request carrying the stored
 * uid, and createRoleInfo also reports to vivo, while postRoleLevel does not. The lifecycle case
 * reads the syg and kk log tags to see which hooks ran and in what order.
 */
package com.lanvadex.msdk;

import static org.junit.Assert.assertEquals;

import com.evvorix.common.EVVORIX;
import com.evvorix.config.AppConfig;
import com.syrorix.sdk.Fgysdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class RoleReportTest extends SdkTestBase {
	private HashMap<String, String> role() {
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("roleid", "r1");
		infos.put("rolename", "勇者");
		infos.put("roleLevel", "12");
		infos.put("serverId", "s1");
		infos.put("serverName", "一区");
		return infos;
	}

	@Test
	public void enteringAServerSendsTheRoleToTheServer() throws Exception {
		login();
		changYu.sendInfoAboutGame("loginServer", role());
		await(() -> server.last("Roleinfo") != null);
		Map<String, String> sent = server.last("Roleinfo");
		assertEquals(AppConfig.uid, sent.get("uid"));
		// Joins the five sent fields into one string to check them in a single assertion. The
		// server's keys are lowercase forms of role()'s keys, so serverId arrives as serverid.
		assertEquals("s1 一区 r1 勇者 12", sent.get("serverid") + " " + sent.get("servername") + " "
				+ sent.get("roleid") + " " + sent.get("rolename") + " " + sent.get("rolelevel"));
	}

	@Test
	public void creatingARoleAlsoReportsItToVivo() throws Exception {
		login();
		changYu.sendInfoAboutGame("createRoleInfo", role());
		assertEquals("role r1 勇者 level 12 zone s1 一区", ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);
		changYu.sendInfoAboutGame("postRoleLevel", role());
		// Still exactly one vivo log entry: postRoleLevel added nothing.
		assertEquals(1, ShadowLog.getLogsForTag("VivoUnionSDK").size());
	}

	@Test
	public void lifecycleReachesTheSdk() throws Exception {
		init();
		changYu.onResume();
		changYu.onPause();
		changYu.onNewIntent(null);
		changYu.onRestart();
		changYu.onActivityResult(1, 2, null);
		changYu.onDestroy();
		EVVORIX.applicationInit(activity);
		Fgysdk.switchAccount();
		Fgysdk.Show(activity, "提示");
		assertEquals("提示", ShadowToast.getTextOfLatestToast());
		StringBuilder logged = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("syg")) {
			logged.append(item.msg).append(' ');
		}
		// The names must appear in the order of the calls above, with onCreate logged before all
		// of them.
		assertEquals("onCreate onResume onPause onNewIntent onRestart onActivityResult onDestroy applicationInit ",
				logged.toString());
		assertEquals("触发切换账号", ShadowLog.getLogsForTag("kk").get(0).msg);
	}
}
