/*
 * Holds the SDK server's endpoint URLs as constants built on one host, a table mapping each
 * endpoint to its HTTP method, and a helper that starts a threaded API task. Every listed endpoint
 * is mapped to post. Requests go through WZApiTask, which receives the app key along with the
 * parameters.
 */
package com.evvorix.config;

import com.evvorix.http.ApiAsyncTask;
import com.evvorix.http.ApiRequestListener;
import com.evvorix.http.WZApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {

	/**
	 * Changing HOST moves every constant below, since each is concatenated from it at class load;
	 * ApiRouter's map holds literal URLs and would not follow.
	 */
	public static final String HOST = "https://api.gamesdk.example";

	public static final String ACTION_INIT = HOST+ "/Api/Common/SdkInit";
	public static final String ACTION_LOGON=HOST+"/Api/Common/Login";
	public static final String ACTION_REGISTER=HOST+"/Api/Common/Register";
	public static final String ACTION_RESETPWD=HOST+"/Api/Common/ResetPwd";
	public static final String ACTION_ROLEINFO = HOST + "/Api/Rolemember/Roleinfo";
	public static final String ACTION_UPDATE = HOST + "/Api/Common/SdkUpdate";
	public static final String ACTION_SMS = HOST + "/Api/Common/RequestSMS";//短信验证
	public static final String ACTION_GETPAY = HOST + "/Api/Member/GetPay";
	public static final String ACTION_CENTERTOPAY = HOST + "/Api/Member/CenterToPay";
	public static final String ACTION_LOGINOUT = HOST + "/Api/Member/Loginout";
	public static final String ACTION_FUSIONINIT = HOST + "/Api/Common/FusionInit";
	public static final String ACTION_FUSIONLOGIN = HOST + "/Api/Common/FusionLogin";
	public static final String ACTION_FUSIONPAY = HOST + "/Api/Member/FusionPay";
	public static final String ACTION_FUSIONVERBACK = HOST + "/Api/PayBack/VerBack";
	public static final String ACTION_THIRDINFO = HOST + "/Api/Member/ThirdInfo";
	
	/**
	 * Keys are the exact full URL strings above, so a lookup with any other string returns null.
	 */
	public static Map<String, String> HttpTypeMap = new HashMap<String, String>();
	static {
		HttpTypeMap.put(ACTION_INIT, "post");
		HttpTypeMap.put(ACTION_UPDATE, "post");
		HttpTypeMap.put(ACTION_SMS, "post");
		HttpTypeMap.put(ACTION_REGISTER, "post");
		HttpTypeMap.put(ACTION_LOGON, "post");
		HttpTypeMap.put(ACTION_GETPAY, "post");
		HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
		HttpTypeMap.put(ACTION_LOGINOUT, "post");
		HttpTypeMap.put(ACTION_RESETPWD, "post");
		HttpTypeMap.put(ACTION_ROLEINFO, "post");
		HttpTypeMap.put(ACTION_FUSIONINIT, "post");
		HttpTypeMap.put(ACTION_FUSIONLOGIN, "post");
		HttpTypeMap.put(ACTION_FUSIONPAY, "post");
		HttpTypeMap.put(ACTION_FUSIONVERBACK, "post");
		HttpTypeMap.put(ACTION_THIRDINFO, "post");

	}

	private static final String LOGTAG = "WebApi";
	
	/**
	 * The task is started before it is returned, so the caller receives a running task that it may
	 * keep or ignore.
	 */
	public static ApiAsyncTask startThreadRequest(String webApi,
			ApiRequestListener requestListener, HashMap<String, Object> parameters,String appKey) {
		ApiAsyncTask task = new WZApiTask(webApi, requestListener, parameters,appKey);
		task.start();
		return task;
	}

}
