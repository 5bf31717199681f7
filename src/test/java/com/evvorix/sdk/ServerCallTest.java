/*
 * Exercises WZSDK and ApiClient against the local server that SdkTestBase provides, along with
 * activity and KEY. The listener puts either the answer object or "error <status>" into a one-slot
 * queue, and answer() waits up to 10 s for it. The tests check the parsed answer and the fields
 * the server recorded.
 */
package com.evvorix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvorix.http.ApiRequestListener;
import com.evvorix.model.LoginMessage;
import com.evvorix.model.UpdateApp;
import com.lanvadex.msdk.SdkTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class ServerCallTest extends SdkTestBase {
	/**
	 * Capacity 1, so each test must take one answer before it makes the next call; a second add
	 * into a full queue throws on the task's thread.
	 */
	private final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(1);
	private final ApiRequestListener listener = new ApiRequestListener() {
		public void onSuccess(Object obj) {
			answers.add(obj);
		}

		public void onError(int statusCode) {
			answers.add("error " + statusCode);
		}
	};

	private Object answer() throws InterruptedException {
		// Returns null after 10 s, which then fails the cast or the assertion that follows.
		return answers.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void wzsdkPostsSignedFieldsAndHandsOnTheAnswer() throws Exception {
		WZSDK.get().startRequestSMS(activity, 1001, KEY, "v1", "13800000000", "1", listener);
		assertTrue(((JSONObject) answer()).getBoolean("result"));
		assertEquals("13800000000", server.last("RequestSMS").get("mobile"));
		// The key may only reach the server through the sign, never as a field value.
		assertFalse(server.last("RequestSMS").containsValue(KEY));
	}

	@Test
	public void apiClientPostsThroughApiRouterAndParsesTheLogin() throws Exception {
		ApiClient.getInstance().login(activity, 1001, KEY, "v1", "alice", "pw1", listener);
		assertTrue(((LoginMessage) answer()).getResult());
		assertEquals("alice pw1", server.last("Login").get("uname") + " " + server.last("Login").get("password"));
	}

	@Test
	public void aWrongKeyIsRefused() throws Exception {
		// With the wrong key the server refuses the request; the answer still arrives through
		// onSuccess, with result false.
		ApiClient.getInstance().checkUpdate(activity, 1001, "not-the-app-key", "v1", listener);
		assertFalse(((UpdateApp) answer()).getResult());
		WZSDK.get().startLoginout(activity, 1001, "not-the-app-key", "v1", listener);
		// Compared as whole JSON text, so the key order and the message must match exactly.
		assertEquals("{\"result\":false,\"msg\":\"签名错误\"}", answer().toString());
	}

	@Test
	public void aServerThatIsNotThereGivesOnError() throws Exception {
		// With the server stopped, the connection fails before any status is read, so WZApiTask
		// reports status 0.
		server.stop();
		WZSDK.get().startLogon(activity, 1001, KEY, "v1", "alice", "pw1", listener);
		assertEquals("error 0", answer());
	}
}
