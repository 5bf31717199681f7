/*
 * Stand-in for the aggregator framework that loads ChangYu (the host): its requests to its own
 * server, answered here at once.
 */
package com.lanvadex.msdk.http;

import android.content.Context;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class RequestManager {
	/**
	 * Logs the account in at the host: success with the uid and gametoken it was given, and a new
	 * host token; an error when the uid is empty.
	 */
	public void loginPlatformRequst(RequestParams params, String uid, String gametoken, String username,
			LoginInfomayi loginInfo, RequestCallBack callBack, InitBeanmayi init, boolean retry) {
		if (uid == null || uid.length() == 0) {
			callBack.onRequestError("empty uid");
			return;
		}
		LoginInfomayi.zhognshangToken = UUID.randomUUID().toString();
		try {
			callBack.onRequestSuccess(new JSONObject().put("uid", uid).put("gametoken", gametoken)
					.put("token", LoginInfomayi.zhognshangToken).toString());
		} catch (JSONException e) {
			callBack.onRequestError(e.getMessage());
		}
	}

	public void logout(String token, RequestCallBack callBack, boolean retry) {
		callBack.onRequestSuccess("{\"result\":true}");
	}

	public void statisticsOnline(boolean online, Context context, InitBeanmayi init, RequestCallBack callBack) {
		callBack.onRequestSuccess("{\"result\":true}");
	}
}
