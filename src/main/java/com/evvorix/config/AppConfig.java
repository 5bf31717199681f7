package com.evvorix.config;

import android.content.Context;

import com.evvorix.util.ResUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's state: the app's id and key, the session from init and the account from login.
 */
public class AppConfig {
	public static int appId;
	public static String appKey;
	public static String uid;
	public static String Sessid;
	public static String Token;
	public static String gametoken;
	public static String time;
	public static String USERURL;
	public static String ORDERURL;
	public static String userName;
	public static Map<String, String> initMap = new HashMap<String, String>();
	/** Whether onResume shows the floating view. */
	public static boolean isShow = false;
	/**
	 * scheme://host:port that every request is sent to in place of its URL's own host; null sends
	 * each request to its own.
	 */
	public static String SERVERURL = null;

	public static int resourceId(Context context, String name, String type) {
		return ResUtil.getResourceId(context, name, type);
	}
}
