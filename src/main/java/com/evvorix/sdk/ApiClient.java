/*
 * Builds and starts the SDK's HTTP calls. Each public method fills a string-to-string parameter
 * map with shared identity fields and its own fields, then passes the map, the endpoint URL, the
 * caller's tag and the listener to ApiRouter.startRequest, and returns the task it gives back. The
 * shared fields are the app id, the version, a fixed device type, device identifiers, a
 * millisecond request id and, for most methods, the session id and token. One instance is reached
 * through getInstance, and one DeviceInfo is made from the first Context any method receives and
 * is then reused by all of them. Session values are read from static Session fields at call time,
 * so whatever is set there before a call is what goes out.
 */
package com.evvorix.sdk;

import android.content.Context;

import com.evvorix.api.ApiRouter;
import com.evvorix.api.Session;
import com.evvorix.http.ApiRequestListener;
import com.evvorix.http.ApiRequestTask;
import com.evvorix.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The only instance field is the cached DeviceInfo, so every caller of getInstance shares it.
 */
public class ApiClient {
	/**
	 * Sent as the "device" parameter by every method; it is static and never reassigned here, so
	 * each call sends "1".
	 */
	private static int deviceType = 1;
	private static ApiClient instance;
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private ApiClient(){
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ApiClient getInstance(){
		if(instance == null){
			instance = new ApiClient();
		}
		return instance;
	}
	
	/**
	 * Cached device data shared by all request methods. It is built from whichever Context reaches
	 * a method while it is still null, so later Context arguments are not used for it.
	 */
	DeviceInfo deviceInfo;
	/**
	 * Sends the fullest device profile of all methods: the common fields plus hardware and
	 * telephony values from DeviceInfo and several constant fields, but no session id or token.
	 */
	public ApiRequestTask initSdk(Context context, int appId, String tag, String ver,
							  ApiRequestListener listener){
		// Every method repeats this check, so any of them may be the first call; the Context is
		// needed only until the DeviceInfo exists.
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		// The SDK version is the fixed text "1.0" in every method that sends it.
		String sdkVersion = "1.0";
		// String.valueOf turns each getter result into text; for an object result that is null,
		// this yields the text "null" rather than a null map value.
		String udid = String.valueOf(deviceInfo.getUdid());
		String screen = String.valueOf(deviceInfo.getScreen());
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		// The request id is the current time in milliseconds as text, so two calls within the same
		// millisecond send the same id.
		String requestId = String.valueOf(System.currentTimeMillis());
		String imei = String.valueOf(deviceInfo.getImei());//imei
		String serial = String.valueOf(deviceInfo.getSerial());//serial
		String mobile = String.valueOf(deviceInfo.getMobile());
		String systemInfo = String.valueOf(deviceInfo.getSystemInfo());//systemInfo
		String sysVersion = String.valueOf(deviceInfo.getSysVersion());//系统版本号
		String modelString = String.valueOf(deviceInfo.getModel());//model型号
		String imsi = String.valueOf(deviceInfo.getImsi());//imsi
		String mac = String.valueOf(deviceInfo.getMac());//mac
		// Sent exactly as written: isCrack is always "1", and the user agent, idfa and idfv are
		// empty in this request.
		String isCrack = "1";
        String userAgent = "";
		String idfa = "";
		String idfv = "";
		String url = "https://api.gamesdk.example/Api/Common/SdkInit";
		// Keys are the parameter names sent with the request; putting the same key twice would
		// keep only the last value.
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		// ver goes through String.valueOf, so a null version is sent as the text "null".
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("imei", imei);
		args.put("screen", screen);
		args.put("serial", serial);
		args.put("mobile", mobile);
		args.put("systeminfo", systemInfo);
		args.put("requestid", requestId);
		args.put("sysversion", sysVersion);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("model", modelString);
		args.put("imsi", imsi);
		args.put("mac", mac);
		args.put("idfa", idfa);
		args.put("idfv", idfv);
		args.put("iscrack", isCrack);
		args.put("ua", userAgent);
		// The caller's tag and listener go to ApiRouter with the map, and the task it returns is
		// handed back to the caller unchanged.
		return ApiRouter.startRequest(url, listener, args, tag);
	}
	
	/**
	 * Sends the given mobile number and type with the common fields and the current session id and
	 * token; type is not checked here.
	 */
	public ApiRequestTask requestSms(Context context, int appId, String tag, String ver, String mobile,
									 String type,
									 ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String udid = String.valueOf(deviceInfo.getUdid());
		String sdkVersion = "1.0";
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		String requestId = String.valueOf(System.currentTimeMillis());

		// Session values are read now, at call time; a null session id or token goes out as the
		// text "null".
		String sessid = String.valueOf(Session.sessionId);
		String token = String.valueOf(Session.token);
		String url = "https://api.gamesdk.example/Api/Common/RequestSMS";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("requestid", requestId);
        args.put("sessid", sessid);
		args.put("token", token);
		args.put("mobile", String.valueOf(mobile));
		args.put("type", String.valueOf(type));
		return ApiRouter.startRequest(url, listener, args, tag);
	}
	
	/**
	 * Sends the account name, password, verification code and visitor value with the common and
	 * session fields. None of them is checked or changed beyond String.valueOf, so each is put in
	 * the map as given.
	 */
	public ApiRequestTask register(Context context, int appId, String tag, String ver, String uname,
									 String password,
									 String verifycode,
									 String visitor,
									 ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String udid = String.valueOf(deviceInfo.getUdid());
		String sdkVersion = "1.0";
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		String requestId = String.valueOf(System.currentTimeMillis());
		String sessid = String.valueOf(Session.sessionId);
		String token = String.valueOf(Session.token);
		String url = "https://api.gamesdk.example/Api/Common/Register";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("requestid", requestId);
		args.put("sessid", sessid);
		args.put("token", token);
		args.put("uname", String.valueOf(uname));
		args.put("password", String.valueOf(password));
		args.put("verifycode", String.valueOf(verifycode));
		args.put("visitor", String.valueOf(visitor));
		return ApiRouter.startRequest(url, listener, args, tag);

	}
	
	/**
	 * Sends server and role data. Unlike the other session calls, it sends no sdkversion,
	 * pkversion, requestid or token, and it adds an empty idfa.
	 */
	public ApiRequestTask queryRoleInfo(Context context, int appId,
										String tag, String ver,
										String uid,
										String serverid,
										String servername,
										String roleid,
										String rolename,
										String rolelevel,
										ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString =String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String udid = String.valueOf(deviceInfo.getUdid());

		String sessid = String.valueOf(Session.sessionId);
		String idfa = "";
		String url = "https://api.gamesdk.example/Api/Rolemember/Roleinfo";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("serverid", String.valueOf(serverid));
		args.put("servername", String.valueOf(servername));
		args.put("roleid", String.valueOf(roleid));
		args.put("sessid", sessid);
		args.put("uid", String.valueOf(uid));
		args.put("idfa", idfa);
		args.put("rolename", String.valueOf(rolename));
		args.put("rolelevel", String.valueOf(rolelevel));
		return ApiRouter.startRequest(url, listener, args, tag);
	}
	
	/**
	 * Builds the largest parameter set: the common and session fields plus the order details.
	 * Amount, istest and the other order fields are strings passed through as given, so any
	 * formatting is up to the caller; for example, an amount of "6.00" is sent as "6.00".
	 */
	public ApiRequestTask submitPayment(Context context, int appId,
								String tag, String ver,
								String uid,
								String amount,
								String paytarget,
								String paychar,
								String pwd,
								String billno,
								String extrainfo,
								String subject,
								String serverid,
								String istest,
								String rolename,
								String rolelevel,
								String roleid,
								ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String udid = String.valueOf(deviceInfo.getUdid());
		String sdkVersion = "1.0";
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		String requestId = String.valueOf(System.currentTimeMillis());
		String sessid = String.valueOf(Session.sessionId);
		String url = "https://api.gamesdk.example/Api/Member/CenterToPay";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("requestid", requestId);
		args.put("sessid", sessid);
		// The token is read inline from Session rather than into a local, with the same
		// null-to-"null" behaviour as elsewhere.
		args.put("token", String.valueOf(Session.token));
		args.put("uid", String.valueOf(uid));
		args.put("amount", String.valueOf(amount));
		args.put("paytarget", String.valueOf(paytarget));
		args.put("paychar", String.valueOf(paychar));
		args.put("pwd", String.valueOf(pwd));
		args.put("billno", String.valueOf(billno));
		args.put("extrainfo", String.valueOf(extrainfo));
		args.put("subject", String.valueOf(subject));
		args.put("serverid", String.valueOf(serverid));
		args.put("istest", String.valueOf(istest));
		args.put("rolename", String.valueOf(rolename));
		args.put("rolelevel", String.valueOf(rolelevel));
		args.put("roleid", String.valueOf(roleid));
		return ApiRouter.startRequest(url, listener, args, tag);
	}
	
	/**
	 * Sends no udid, unlike the other methods, but still creates DeviceInfo to read the package
	 * version.
	 */
	public ApiRequestTask checkUpdate(Context context, int appId, String tag, String ver,
									  ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String sdkVersion = "1.0";
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		String requestId = String.valueOf(System.currentTimeMillis());
		String sessid = String.valueOf(Session.sessionId);
		String url = "https://api.gamesdk.example/Api/Common/SdkUpdate";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("requestid", requestId);
		args.put("sessid", sessid);
		// The token is put without String.valueOf, so if Session.token is null the map holds a
		// null value here instead of the text "null".
		args.put("token", Session.token);
		return ApiRouter.startRequest(url, listener, args, tag);
	}

	/**
	 * Sends uname and pwd with the common fields and the session id and token current at the call.
	 */
	public ApiRequestTask login(Context context, int appId,
								String tag, String ver,
								String uname,
								String pwd,
								ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String udid = String.valueOf(deviceInfo.getUdid());
		String sdkVersion = "1.0";
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		String requestId = String.valueOf(System.currentTimeMillis());
		String sessid = String.valueOf(Session.sessionId);
		String url = "https://api.gamesdk.example/Api/Common/Login";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("requestid", requestId);
		args.put("sessid", sessid);
		args.put("token", String.valueOf(Session.token));
		args.put("uname", String.valueOf(uname));
		// The parameter name differs from the key: pwd is sent as "password".
		args.put("password", String.valueOf(pwd));
		return ApiRouter.startRequest(url, listener, args, tag);
	}

	/**
	 * Carries only the common and session fields, with no parameters of its own.
	 */
	public ApiRequestTask queryPayments(Context context, int appId, String tag, String ver,
										ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String udid = String.valueOf(deviceInfo.getUdid());
		String sdkVersion = "1.0";
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		String requestId = String.valueOf(System.currentTimeMillis());
		String sessid = String.valueOf(Session.sessionId);
		String url = "https://api.gamesdk.example/Api/Member/GetPay";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("requestid", requestId);
		args.put("sessid", sessid);
		args.put("token", String.valueOf(Session.token));
		return ApiRouter.startRequest(url, listener, args, tag);
	}

	/**
	 * The map holds the mobile number and verification code plus the common and session fields;
	 * both values are sent as given.
	 */
	public ApiRequestTask resetPassword(Context context, int appId, String tag, String ver, String mobile,
										String verifycode,
										ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String udid = String.valueOf(deviceInfo.getUdid());
		String sdkVersion = "1.0";
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		String requestId = String.valueOf(System.currentTimeMillis());
		String sessid = String.valueOf(Session.sessionId);
		String url = "https://api.gamesdk.example/Api/Common/ResetPwd";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("requestid", requestId);
		args.put("sessid", sessid);
		args.put("token", String.valueOf(Session.token));
		args.put("mobile", String.valueOf(mobile));
		args.put("verifycode", String.valueOf(verifycode));
		return ApiRouter.startRequest(url, listener, args, tag);
	}

	/**
	 * Sends the same field set as queryPayments to its own endpoint. It does not clear Session or
	 * deviceInfo itself, so both stay as they were after the call.
	 */
	public ApiRequestTask logout(Context context, int appId, String tag,
								 String ver,ApiRequestListener listener){
		if(deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(context);
		}
		String appIdString = String.valueOf(appId);
		String deviceTypeString = String.valueOf(deviceType);
		String udid = String.valueOf(deviceInfo.getUdid());
		String sdkVersion = "1.0";
		String pkVersion = String.valueOf(deviceInfo.getPkVersion());
		String requestId = String.valueOf(System.currentTimeMillis());
		String sessid = String.valueOf(Session.sessionId);
		String url = "https://api.gamesdk.example/Api/Member/Loginout";
		Map<String, String> args = new HashMap<String, String>();
		args.put("appid", appIdString);
		args.put("ver", String.valueOf(ver));
		args.put("device", deviceTypeString);
		args.put("udid", udid);
		args.put("sdkversion", sdkVersion);
		args.put("pkversion", pkVersion);
		args.put("requestid", requestId);
		args.put("sessid", sessid);
		args.put("token", String.valueOf(Session.token));
		return ApiRouter.startRequest(url, listener, args, tag);
	}
}
