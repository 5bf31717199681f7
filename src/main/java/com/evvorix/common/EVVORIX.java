/*
 * Static entry point that a game calls for SDK init, login, payment, role reporting, exit and
 * activity lifecycle events; most calls store the app credentials in AppConfig and then delegate
 * to the Fgysdk instance fetched on each call. Listeners passed to login, payment, setUserListener
 * and Myexit are kept in static fields, so the shared handler can later route results to them by
 * message code. Role data is sent to the server as a role-info request and also forwarded to
 * Fgysdk. Because these fields are static, each new login or payment replaces the listener stored
 * by the previous one.
 */
package com.evvorix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.syrorix.sdk.Fgysdk;
import com.evvorix.config.AppConfig;
import com.evvorix.http.ApiAsyncTask;
import com.evvorix.http.ApiRequestListener;
import com.evvorix.model.PaymentInfo;
import com.evvorix.push.PushService;
import com.evvorix.sdk.Loginout;
import com.evvorix.sdk.WZSDK;
import com.evvorix.utils.Seference;
import com.evvorix.utils.UserInfo;
import com.evvorix.utils.Utils;
import com.evvorix.view.Exitdialog;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class EVVORIX {
	private static Exitdialog exitdialog;
	public static boolean isShow = true;
	public static boolean iswelcom = true;
	/**
	 * Set by the most recent login or payment; handler codes 1 and 2 deliver their message object
	 * to it.
	 */
	public static ApiListenerInfo apiListenerInfo;
	public	static UserApiListenerInfo userlistenerinfo;
	private static ApiAsyncTask roleinfoTask = null;
	public static Timer timer;

	/**
	 * sdk初始化方法
	 *
	 * @param appId	appId
	 * @param appKey	key
	 */
	public static void initInterface(Context context, int appId, String appKey, final InitListener initListener) {
		// Exceptions from setup or delegation are printed and swallowed, so initListener is not
		// told about them here.
		try {
			AppConfig.appId = appId;
			AppConfig.appKey = appKey;
			// The agent string is discarded here; getRoleinfo calls this again and sends the
			// result as ver_id.
			Utils.getAgent(context);
			Fgysdk.getInstatnce(context).FgInit(context, initListener);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}


	public static void login(Activity context, int appId, String appKey, final ApiListenerInfo listener){

		try {

			// Credentials go into AppConfig before delegating, so later role reports through
			// getRoleinfo use the ids from the latest login or payment.
			AppConfig.appId = appId;
			AppConfig.appKey = appKey;

			apiListenerInfo = listener;

			Fgysdk.getInstatnce(context).FgLogin(context,listener);

		} catch (Exception e) {

		}

	}

	public static void payment(final Activity activity, PaymentInfo info, ApiListenerInfo listener) {
		try {

			// Unlike login, the appId and key come from the PaymentInfo and overwrite whatever
			// login stored.
			AppConfig.appId = info.getAppid();
			AppConfig.appKey = info.getAppKey();

			apiListenerInfo = listener;

			Fgysdk.getInstatnce(activity).FgPay(activity, info, listener);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	//sdk生命周期
	public static void onCreate(Activity activity){
		Log.i("syg","onCreate");
		Fgysdk.getInstatnce(activity).onCreate(activity);
	}

	public static void onStop(Activity activity){
		Log.i("syg","onstop");
		Fgysdk.getInstatnce(activity).onstop(activity);
	}

	public static void onDestroy(Activity activity){
		Log.i("syg","onDestroy");
		Fgysdk.getInstatnce(activity).onDestroy(activity);
	}

	public static void onResume(Activity activity){
		Log.i("syg","onResume");

		// The floating view is shown on resume only when AppConfig.isShow is set, while onPause
		// hides it unconditionally.
		if(AppConfig.isShow){
			PushService.showFloat();
		}
		Fgysdk.getInstatnce(activity).onResume(activity);
	}

	public static void onPause(Activity activity){
		Log.i("syg","onPause");
		PushService.hideFloat();
		Fgysdk.getInstatnce(activity).onPause(activity);
	}

	public static void onRestart(Activity activity){
		Log.i("syg","onRestart");
		Fgysdk.getInstatnce(activity).onRestart(activity);
	}


	/**
	 * Only logs; unlike the other lifecycle calls, the intent is not passed on to Fgysdk.
	 */
	public static void onNewIntent(Intent intent){
		Log.i("syg","onNewIntent");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		Log.i("syg","onActivityResult");
		Fgysdk.getInstatnce(activity).onActivityResult(activity, requestCode, resultCode, data);
	}

	public static void setUserListener(UserApiListenerInfo info) {
		userlistenerinfo = info;

	}

	public static void saveUserToSd(Context context) {

		List<HashMap<String, String>> list;
		Seference seference = new Seference(context);

		UserInfo userInfo = new UserInfo();
		// Each stored entry becomes account:password:uid followed by "#", so entries a/p/1 and
		// b/q/2 give "a:p:1#b:q:2#"; an empty non-null list leaves this empty, and the empty
		// string is still saved.
		String users = "";
		String tempUser = "", tempPwd = "", tempUid = "";
		list = seference.getContentList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++){
				tempUser = list.get(i).get("account");
				tempPwd = list.get(i).get("password");
				tempUid = list.get(i).get("uid");
				users += tempUser + ":" + tempPwd + ":" + tempUid + "#";
			}

		}else{
			// A null list means nothing is saved at all.
			return;
		}
		// The first three arguments are empty strings; only the joined user list carries data.
		userInfo.saveUserInfo("", "", "", users);

	}


	//保存角色信息
	public static void setExtData(Context context, String dataType, String roleId,
								  String roleName, String roleLevel,
								  String zoneId, String zoneName, String currentWealth,
								  String Vip, String partyName, String createTime, String roleLevelMtime) {

		// The server role report is started first, then the same values go to Fgysdk; the report's
		// listener does nothing with the result.
		getRoleinfo(context, dataType, roleId, roleName, roleLevel, zoneId, zoneName, currentWealth, Vip, partyName, createTime, roleLevelMtime);
		Fgysdk.getInstatnce(context).setExtData(context, dataType, roleId, roleName, roleLevel, zoneId, zoneName
				, currentWealth, Vip, partyName, createTime, roleLevelMtime);
		Log.i("syg","额外信息场景"+dataType+"角色id"+roleId+"角色名"+roleName+"角色等级"+roleLevel+"服务器id"+zoneId+"服务器名"+zoneName
				+"游戏币余额"+currentWealth+"帮派partyName"+"创建时间" + createTime+ "升级时间" + roleLevelMtime);

	}

	public static void applicationInit(Context context){
		Log.i("syg","applicationInit");
	}


	public static void exit(Activity activity, ExitListener exitListener){

		// Exit is handled entirely by Fgysdk; Myexit below is the alternative that shows this
		// SDK's own dialog.
		Fgysdk.getInstatnce(activity).exit(activity,exitListener);

	}

	private static ExitListener mExitListener;
	/**
	 * The exit button logs out through Loginout with the shared handler, whose codes 11 or 20 then
	 * call ExitSuccess; the cancel button reports fail at once.
	 */
	public static void Myexit(final Activity activity, final ExitListener exitlistener) {

		Log.i("syg", "---exit--");
		// Kept in a static field because the handler, not this method, completes the exit.
		mExitListener = exitlistener;

		exitdialog = new Exitdialog(activity, AppConfig.resourceId(activity, "syg_MyDialog", "style"), new Exitdialog.Exitdialoglistener() {

			@Override
			public void onClick(View view) {
				// Button ids are resolved by resource name through AppConfig.resourceId on every
				// click.
				if(view.getId() == AppConfig.resourceId(activity, "dialog_exit", "id")){
					Loginout.ExitLoginout(activity, handler);

					exitdialog.dismiss();

				}else if(view.getId() == AppConfig.resourceId(activity, "dialog_cancel", "id")){

					exitlistener.fail("fail");
					exitdialog.dismiss();

				}
			}

		});

		exitdialog.show();

	}

	/**
	 * Code 1 and code 2 pass msg.obj to apiListenerInfo.onSuccess, code 3 passes it to
	 * userlistenerinfo.onLogout, codes 11 and 20 finish an exit through mExitListener, and other
	 * codes are ignored; any exception, such as a listener not yet set, is swallowed.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case 1:
						apiListenerInfo.onSuccess(msg.obj);
						break;

					case 2:
						try {
							apiListenerInfo.onSuccess(msg.obj);
						} catch (Exception e) {
						}
						break;

					case 3:
						try {
							userlistenerinfo.onLogout(msg.obj);
						} catch (Exception e) {
						}
						break;

					case 11:
					case 20:
						mExitListener.ExitSuccess("exit");
						break;

					default:
						break;
				}
			} catch (Exception e) {
			}
		}
	};


	private static void getRoleinfo(Context context, String dataType,
									String roleId, String roleName, String roleLevel,
									String zoneId, String zoneName, String currentWealth,
									String Vip, String partyName, String createTime, String levelMtime) {
		try {
			// The agent string is sent as the version id, together with appId, appKey and uid
			// taken from AppConfig.
			String ver_id = Utils.getAgent(context);

			// The task is stored in roleinfoTask, and both callbacks are empty, so the server's
			// answer and any error code are dropped.
			roleinfoTask = WZSDK.get().startRoleinfo(context, AppConfig.appId, AppConfig.appKey, ver_id, AppConfig.uid,
					zoneId, zoneName, roleId, roleName, roleLevel, new ApiRequestListener() {

						@Override
						public void onSuccess(Object obj) {

						}

						@Override
						public void onError(int statuscode) {

						}
					});

		} catch (Exception e) {
		}

	}



}
