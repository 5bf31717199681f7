/*
 * Drives ChangYu under Robolectric the way a host would: it points AppConfig.SERVERURL at a local
 * SdkServer, then calls init, login, a role report, a payment and exit in that order, printing
 * each step and each callback. Game and waitFor share the callbacks counter, and after each
 * counted step the test waits for the running total to reach 1, 2, 3 and then 4. Nothing is
 * asserted.
 */
package com.lanvadex.msdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.evvorix.config.AppConfig;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.http.RequestParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import sdkserver.SdkServer;

/**
 * The host's part, which the aggregator framework plays in a game: it creates ChangYu for an
 * Activity and runs init, login, a role report, a payment and exit against the stand-in server,
 * printing every callback the game gets. Run: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	/**
	 * Raised by Game.print and read by waitFor; it only grows, so each wait names the total
	 * expected so far, not a count for one step.
	 */
	private int callbacks;

	/**
	 * All five callbacks go through print, so each adds one to callbacks whatever its code.
	 */
	private class Game implements TgPlatFormListener {
		private void print(String name, int code, Bundle bundle) {
			callbacks++;
			System.out.println("game <- " + name + "(" + code + ", " + bundle + ")");
		}

		public void InitCallback(int code, Bundle bundle) {
			print("InitCallback", code, bundle);
		}

		public void LoginCallback(int code, Bundle bundle) {
			print("LoginCallback", code, bundle);
		}

		public void ChangeAccountCallback(int code, Bundle bundle) {
			print("ChangeAccountCallback", code, bundle);
		}

		public void payCallback(int code, Bundle bundle) {
			print("payCallback", code, bundle);
		}

		public void ExitCallback(int code, Bundle bundle) {
			print("ExitCallback", code, bundle);
		}
	}

	/** Runs the main looper until the game has had that many callbacks, for at most 10 s. */
	private void waitFor(int count) throws InterruptedException {
		// After 1000 rounds of about 10 ms it returns without throwing, so a callback that never
		// comes shows only as missing output.
		for (int i = 0; i < 1000 && callbacks < count; i++) {
			// Work posted to the main looper runs on the test thread only when it is idled here,
			// so callbacks delivered through it reach Game inside this loop.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void run() throws Exception {
		SdkServer server = new SdkServer("evvorix-demo-key", "1.0");
		// Set before the first request: WZApiTask keeps each URL's path and sends it to this host
		// instead.
		AppConfig.SERVERURL = server.url();
		System.out.println("stand-in server at " + server.url());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Game game = new Game();
		ChangYu changYu = new ChangYu(activity, new InitBeanmayi(), game);

		System.out.println("host -> init");
		changYu.initPaltform(game, true);
		waitFor(1);
		System.out.println("host -> login");
		changYu.loginPaltform(new RequestParams(), changYu.loginInfo(), 1);
		waitFor(2);
		System.out.println("host -> role report loginServer");
		HashMap<String, String> role = new HashMap<String, String>();
		role.put("roleid", "10086");
		role.put("rolename", "勇者");
		role.put("roleLevel", "12");
		role.put("serverId", "1");
		role.put("serverName", "一区");
		changYu.sendInfoAboutGame("loginServer", role);
		// The role report is not counted in callbacks, so this loop waits for the server to record
		// a Roleinfo request; it only sleeps and never idles the looper.
		for (int i = 0; i < 1000 && server.last("Roleinfo") == null; i++) {
			Thread.sleep(10);
		}
		System.out.println("server got Roleinfo " + server.last("Roleinfo"));
		System.out.println("host -> pay 6 for 60 钻石");
		HashMap<String, String> pay = new HashMap<String, String>();
		pay.put("money", "6");
		pay.put("goodName", "60 钻石");
		pay.put("roleid", "10086");
		pay.put("rolename", "勇者");
		pay.put("roleLevel", "12");
		pay.put("server", "1");
		changYu.payPaltform(new RequestParams(), activity, pay, new JSONObject().put("order", "ORDER-" + System.currentTimeMillis()));
		waitFor(3);
		System.out.println("host -> exit, confirmed in vivo's dialog");
		changYu.exitGame(activity);
		// The newest AlertDialog is taken to be the one exitGame just showed; clicking its
		// positive button is the confirmation that waitFor(4) then waits on.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(4);
		System.out.println("activity finishing: " + activity.isFinishing());
		server.stop();
	}
}
