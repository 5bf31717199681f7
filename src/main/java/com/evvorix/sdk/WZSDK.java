/*
 * Builds the HTTP requests that a client app sends for SDK setup, updates, SMS codes, account
 * handling, payments, role reporting and third-party login data, all through a single shared WZSDK
 * object. Each public start method first makes sure the cached DeviceInfo exists, then fills a
 * fresh HashMap of string parameters from its arguments, DeviceInfo getters and the static
 * AppConfig.Sessid and AppConfig.Token, and finally passes the map, the listener and appKey to
 * WebApi.startThreadRequest together with an endpoint path. The returned ApiAsyncTask is handed
 * straight back to the caller. Because session values are read from AppConfig when each request is
 * built, they must be set before any call that sends them.
 */
package com.evvorix.sdk;

import android.content.Context;

import com.evvorix.config.AppConfig;
import com.evvorix.config.WebApi;
import com.evvorix.http.ApiAsyncTask;
import com.evvorix.http.ApiRequestListener;
import com.evvorix.utils.DeviceInfo;

import java.util.HashMap;

/**
 * Holds no per-request state: the only instance field is the cached DeviceInfo, and every request
 * map is local to its method.
 */
public class WZSDK{

	/**
	 * Set on the first get() call and never replaced, so every caller shares one object and one
	 * DeviceInfo.
	 */
	private static WZSDK instance = null;
	
	/**
	 * Sent as the string "1" under the "device" key by every request method except
	 * startFusionVerBack.
	 */
	private static int DEVICE = 1;
	
	/**
	 * Built from the Context of whichever start method runs first. Contexts passed to later calls
	 * are ignored while this field is non-null.
	 */
	DeviceInfo deviceInfo;
	
	
	
	/**
	 * Private so that get() is the only way to obtain an object.
	 */
	private WZSDK(){
		
	}
	
	/**
	 * Creates the object lazily on the first call and returns the same reference on every later
	 * call.
	 */
	public static WZSDK get(){
		if(instance == null){
			instance = new WZSDK();
		}
		return instance;
	}
	
	/**
	 * SDK初始化
	 * @param appId  int
	 * @param ver String
	 * @param listener
	 * @return ApiAsyncTask
	 */
	public ApiAsyncTask startInit(Context context,int appId, String appKey,String ver,ApiRequestListener listener){
		// Each start method repeats this null check, so any of them can be the first call made.
		// The Context argument is only used here.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// A new map per call, so requests never share or overwrite each other's parameters.
		// HashMap does not keep the order in which keys are put in.
		HashMap<String,Object> params = new HashMap<String,Object>();
		// Appending "" turns every value into a String. For example, appId 1001 becomes "1001",
		// and a null argument such as ver becomes the four-character string "null" rather than
		// staying null.
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("imei",deviceInfo.getImei()+"");
		params.put("screen",deviceInfo.getDeviceScreen()+"");
		params.put("serial",deviceInfo.getSerialId()+"");
		params.put("mobile",deviceInfo.getNativePhoneNumber()+"");
		params.put("systeminfo",deviceInfo.getSystemInfo()+"");
		// The current time in milliseconds written as a decimal string. Two requests built in the
		// same millisecond carry the same value.
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sysversion",deviceInfo.getSystemVer()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("model",deviceInfo.getModel()+"");
		params.put("imsi",deviceInfo.getImsi()+"");
		params.put("mac",deviceInfo.getMac()+"");
		// Both keys are always sent as empty strings from this method.
		params.put("idfa","");//ios use
		params.put("idfv","");//ios use
		// A fixed literal in both init methods, independent of any argument or device value.
		params.put("iscrack","1");
		params.put("ua","");
		// appKey is not placed in the map. It travels as a separate argument to
		// WebApi.startThreadRequest, which also receives the listener that the caller passed in.
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Common/SdkInit", listener, params,appKey);
	}
	
	/**
	 * 应用更新
	 * @param appId int
	 * @param appKey String
	 * @param ver String
	 * @param listener
	 * @return
	 */
	public ApiAsyncTask startUpdateApp(Context context,int appId, String appKey,String ver,ApiRequestListener listener){
		// Sends a smaller set of keys than startInit: only the app version comes from DeviceInfo,
		// together with the session values from AppConfig.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		// Read from the static AppConfig at the moment the map is built, so a session value
		// changed later does not affect a request that has already been built.
		params.put("sessid",AppConfig.Sessid+"");
		// Unlike the other methods, Token is put without appending "", so a null Token is stored
		// as null instead of the string "null".
		params.put("token",AppConfig.Token);
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Common/SdkUpdate", listener, params,appKey);
	}
	
	/**
	 * 获取验证码
	 * @param appId int
	 * @param appKey String
	 * @param ver String
	 * @param mobile String
	 * @param type String
	 * @param listener
	 * @return ApiAsyncTask
	 */
	public ApiAsyncTask startRequestSMS(Context context,int appId, String appKey,String ver,String mobile,String type,ApiRequestListener listener){
		// Adds the caller's mobile and type values to the common keys. The phone number sent here
		// comes from the argument, not from DeviceInfo.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		params.put("mobile",mobile+"");
		params.put("type",type+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Common/RequestSMS", listener, params,appKey);
	}
	
	/**
	 * 注册
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param username
	 * @param password
	 * @param verifycode
	 * @param visitor
	 * @param listener
	 * @return
	 */
	public ApiAsyncTask startRegister(Context context,int appId, String appKey,String ver,String username,String password,String verifycode,String visitor,ApiRequestListener listener){
		// Sends the username under the key "uname", not "username". Like every other argument, the
		// password and verification code are sent as given after string conversion.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		params.put("uname",username+"");
		params.put("password",password+"");
		params.put("verifycode",verifycode+"");
		params.put("visitor",visitor+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Common/Register", listener, params,appKey);
	}
	/**
	 * 登陆
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param username
	 * @param password
	 * @param listener
	 * @return
	 */
	public ApiAsyncTask startLogon(Context context,int appId, String appKey,String ver,String username,String password,ApiRequestListener listener){
		// Uses the same keys as startRegister except for verifycode and visitor.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		params.put("uname",username+"");
		params.put("password",password+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Common/Login", listener, params,appKey);
	}
	
	/**
	 * 后台支付获取支付参数
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param listener
	 * @return
	 */
	public ApiAsyncTask startGetPay(Context context,int appId, String appKey,String ver,ApiRequestListener listener){
		// Takes no arguments beyond the common ones, so the request carries only app, device,
		// version, time and session fields.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Member/GetPay", listener, params,appKey);
	}
	
	/**
	 * Every payment field is passed as a String and converted with +"" like the rest, so a null
	 * field such as amount is sent as "null".
	 */
	public ApiAsyncTask startCenterToPay(Context context,int appId, String appKey,
			String ver,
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
		// Same lazy DeviceInfo setup as the other methods, even though this method reads only udid
		// and the app version from it.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		params.put("uid",uid+"");
		params.put("amount",amount+"");
		params.put("paytarget",paytarget+"");
		params.put("paychar",paychar+"");
		params.put("pwd",pwd+"");
		params.put("billno",billno+"");
		params.put("extrainfo",extrainfo+"");
		params.put("subject",subject+"");
		params.put("serverid",serverid+"");
		params.put("istest",istest+"");
		params.put("rolename",rolename+"");
		params.put("rolelevel",rolelevel+"");
		params.put("roleid",roleid+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Member/CenterToPay", listener, params,appKey);
	}
	
	/**
	 * Sends exactly the same keys as startGetPay and differs from it only in the endpoint path.
	 */
	public ApiAsyncTask startLoginout(Context context,
			int appId, 
			String appKey,
			String ver,
			ApiRequestListener listener){
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Member/Loginout", listener, params,appKey);
	}
	
	/**
	 * Sends the mobile number and verification code from the arguments. No new password value is
	 * added to the map.
	 */
	public ApiAsyncTask startResetPwd(Context context,int appId, String appKey,String ver,String mobile,String verifycode,ApiRequestListener listener){
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		params.put("mobile",mobile+"");
		params.put("verifycode",verifycode+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Common/ResetPwd", listener, params,appKey);
	}
	
	/**
	 * Unlike most methods, this one sends no token, sdkversion, pkversion or requestid. It sends
	 * uid, server and role fields plus an always-empty idfa.
	 */
	public ApiAsyncTask startRoleinfo(Context context,int appId, String appKey,String ver,String uid,
			String serverid	,String servername,String roleid,String rolename,String rolelevel
			,ApiRequestListener listener){
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		// This is the only value taken from DeviceInfo here.
		params.put("udid",deviceInfo.getUuid()+"");		
		params.put("serverid",serverid+"");
		params.put("servername",servername+"");
		params.put("roleid",roleid+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("uid",uid+"");
		params.put("idfa","");
		params.put("rolename",rolename+"");
		params.put("rolelevel",rolelevel+"");
		// The servername argument is sent under its own key, which startCenterToPay does not send.
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Rolemember/Roleinfo", listener, params,appKey);
	}
	
	/**
	 * 聚合初始化
	 * @param appId
	 * @param appKey
	 * @param ver
	 */
	public ApiAsyncTask startFusionInit(Context context,int appId, String appKey,String ver,ApiRequestListener listener){
		// Builds the same keys and constant values as startInit and differs only in the endpoint
		// path, so a change to one map probably needs the same change in the other.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("imei",deviceInfo.getImei()+"");
		params.put("screen",deviceInfo.getDeviceScreen()+"");
		params.put("serial",deviceInfo.getSerialId()+"");
		params.put("mobile",deviceInfo.getNativePhoneNumber()+"");
		params.put("systeminfo",deviceInfo.getSystemInfo()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sysversion",deviceInfo.getSystemVer()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("model",deviceInfo.getModel()+"");
		params.put("imsi",deviceInfo.getImsi()+"");
		params.put("mac",deviceInfo.getMac()+"");
		params.put("idfa","");//ios use
		params.put("idfv","");//ios use
		params.put("iscrack","1");
		params.put("ua","");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Common/FusionInit", listener, params,appKey);
	}
	
	/**
	 * 聚合登陆
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param verinfo
	 * @param listener
	 * @return
	 */
	public ApiAsyncTask startFusionLogin(Context context,int appId, String appKey,String ver,String verinfo,ApiRequestListener listener){
		// Adds the caller's verinfo string to the common session keys. It is sent as given after
		// string conversion.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		params.put("verinfo",verinfo+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Common/FusionLogin", listener, params,appKey);
	}
	
	
	/**
	 * 聚合充值
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param verinfo
	 * @param listener
	 * @return
	 */
	public ApiAsyncTask startFusionPay(Context context,int appId, String appKey,String ver,
			String verinfo,
			String billno,
			String amount,
			String extrainfo,
			String serverid,
			String istest,
			String rolename,
			String rolelevel,
			String roleid,
			String orderTitle,
			String orderDesc,
			String channelInfo,
			ApiRequestListener listener){
		// Combines the common session keys with verinfo, order, role and channel fields.
		// orderTitle, orderDesc and channelInfo keep their camel-case spelling as keys.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");
		params.put("verinfo",verinfo+"");
		params.put("billno",billno+"");
		params.put("amount",amount+"");
		params.put("extrainfo",extrainfo+"");
		params.put("serverid",serverid+"");
		params.put("istest",istest+"");
		params.put("rolename",rolename+"");
		params.put("rolelevel",rolelevel+"");
		params.put("roleid",roleid+"");
		params.put("orderTitle",orderTitle+"");
		params.put("orderDesc",orderDesc+"");
		params.put("channelInfo",channelInfo+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Member/FusionPay", listener, params,appKey);
	}
	
	/**
	 * Sends only appid, ver and the caller's account, platform and order fields. There is no
	 * device, udid, session, token or requestid key, although DeviceInfo is still created if it is
	 * missing.
	 */
	public ApiAsyncTask startFusionVerBack(Context context,int appId, String appKey,String ver,
			String openId,
			String RefreshToken,
			String AccessToken,
			String  paytoken,
			String pfKey,
			String pf,
			String platform,
			String zoneId,
			String vermodule,
			String billno,
			ApiRequestListener listener){
		// DeviceInfo is set up here even though nothing in this method reads it.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		// Keys keep the argument spellings exactly, including the mixed case of RefreshToken and
		// AccessToken.
		params.put("openId",openId+"");
		params.put("RefreshToken",RefreshToken+"");
		params.put("AccessToken",AccessToken+"");
		params.put("paytoken",paytoken+"");
		params.put("pfKey",pfKey+"");
		params.put("pf",pf+"");
		params.put("ver",ver+"");
		params.put("platform",platform+"");
		params.put("zoneId",zoneId+"");
		params.put("vermodule",vermodule+"");
		params.put("billno",billno+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/PayBack/VerBack", listener, params,appKey);
	}
	/**
	 * Takes ver after the third-party fields rather than fourth like the other methods, so callers
	 * must pass the arguments in this order. It sends sessid but no token.
	 */
	public ApiAsyncTask startCenterToThirdInfo(Context context,int appId,String appKey,String openid,String nickname,String userid,String platformid,String ver,ApiRequestListener listener){
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("appid",appId+"");
		params.put("openid",openid+"");
		params.put("nickname",nickname+"");
		params.put("userid",userid+"");
		params.put("platformid",platformid+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","1.0");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("ver",ver+"");
		return WebApi.startThreadRequest("https://api.sdkvendor.example/Api/Member/ThirdInfo", listener, params,appKey);
	}
	
}
