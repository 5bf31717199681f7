/*
 * Before each test, starts an SdkServer with KEY and version 1.0 and points AppConfig.SERVERURL at
 * it. It also clears Fgysdk's static state and builds a fresh Activity and ChangYu wired to a
 * recording Game. Tests wait with await, which keeps idling the main looper until a condition
 * holds. init and login chain, so a login always starts after Init1 has arrived.
 */
package com.lanvadex.msdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.evvorix.config.AppConfig;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.syrorix.sdk.Fgysdk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import sdkserver.SdkServer;

/** Each test: the stand-in server with the app's key, an Activity, and ChangYu as the host makes it. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	public static final String KEY = "evvorix-demo-key";
	public SdkServer server;
	public Activity activity;
	public Game game = new Game();
	public ChangYu changYu;

	/** The game: every callback it gets, as "Init1", "Login2", ... */
	public static class Game implements TgPlatFormListener {
		public final List<String> calls = new CopyOnWriteArrayList<String>();
		public Bundle lastInit;

		public void InitCallback(int code, Bundle bundle) {
			lastInit = bundle;
			calls.add("Init" + code);
		}

		public void LoginCallback(int code, Bundle bundle) {
			calls.add("Login" + code);
		}

		public void ChangeAccountCallback(int code, Bundle bundle) {
			calls.add("ChangeAccount" + code);
		}

		public void payCallback(int code, Bundle bundle) {
			calls.add("pay" + code);
		}

		public void ExitCallback(int code, Bundle bundle) {
			calls.add("Exit" + code);
		}
	}

	@Before
	public void startServer() throws Exception {
		server = new SdkServer(KEY, "1.0");
		AppConfig.SERVERURL = server.url();
		// These are static, so without this reset one test's SDK state would carry into the next.
		Fgysdk.mRhysdk = null;
		Fgysdk.select = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		changYu = new ChangYu(activity, new InitBeanmayi(), game);
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that nothing later reaches a stopped server's address.
		AppConfig.SERVERURL = null;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		// Idles the main looper before each check so that work posted to it runs, sleeping 10 ms
		// between rounds for up to 10000 ms in all.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		assertTrue("timed out", false);
	}

	public void awaitCall(final String call) throws Exception {
		await(() -> game.calls.contains(call));
	}

	public void init() throws Exception {
		changYu.initPaltform(game, true);
		awaitCall("Init1");
	}

	public void login() throws Exception {
		init();
		changYu.loginPaltform(new com.lanvadex.msdk.http.RequestParams(), changYu.loginInfo(), 1);
		awaitCall("Login1");
	}
}
