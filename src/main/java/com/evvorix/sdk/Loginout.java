package com.evvorix.sdk;

import android.app.Activity;
import android.os.Handler;

import com.evvorix.config.AppConfig;
import com.evvorix.http.ApiRequestListener;
import com.evvorix.utils.Utils;

import org.json.JSONObject;

public class Loginout {
	/**
	 * Sends the Loginout request, then posts what 11 to the handler when the server took it, 20
	 * when not.
	 */
	public static void ExitLoginout(Activity activity, final Handler handler) {
		WZSDK.get().startLoginout(activity, AppConfig.appId, AppConfig.appKey, Utils.getAgent(activity),
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						boolean done = obj instanceof JSONObject && ((JSONObject) obj).optBoolean("result");
						handler.sendEmptyMessage(done ? 11 : 20);
					}

					@Override
					public void onError(int statusCode) {
						handler.sendEmptyMessage(20);
					}
				});
	}
}
