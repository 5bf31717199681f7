/*
 * Connects a game to the vivo union SDK and to a backend reached through WZSDK, covering init,
 * vivo login, server-side login checking, version updates, payment and exit. All state is static,
 * so the single instance from getInstatnce mainly fixes mContext and ver_id; mContext is cast to
 * Activity for the account callback and for payment. Network callbacks post results to the shared
 * handler as codes (21 init, 5 login, 22 pay, 32 and 33 update, 7 and 20 toasts), which routes
 * them to handleControl, SendYsdkMessage or the update methods. Calls need an order: FgInit must
 * succeed to register the vivo account callback, FgLogin then yields openid and channelInfo, and
 * FgPay relies on both before doPay runs. Login and payment results reach the game as messages 1
 * and 2 on EVVORIX.handler.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.syrorix.model.Fgpy;
import com.syrorix.model.Fguser;
import com.syrorix.model.RhPymentInfo;
import com.syrorix.util.HashmapToJson;
import com.evvorix.api.Session;
import com.evvorix.common.ApiListenerInfo;
import com.evvorix.common.ExitListener;
import com.evvorix.common.InitListener;
import com.evvorix.common.EVVORIX;
import com.evvorix.config.AppConfig;
import com.evvorix.http.ApiAsyncTask;
import com.evvorix.http.ApiRequestListener;
import com.evvorix.model.InitMsg;
import com.evvorix.model.LoginMessage;
import com.evvorix.model.LoginMessageinfo;
import com.evvorix.model.PaymentInfo;
import com.evvorix.model.UpdateApp;
import com.evvorix.sdk.WZSDK;
import com.evvorix.utils.Utils;
import com.evvorix.view.UpdataDialog;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.math.BigDecimal;
import java.util.HashMap;

public class Fgysdk {
	/**
	 * Built once by SelectUpdata and re-shown on later calls; coerce below is rebuilt on every
	 * forced update.
	 */
	public static UpdataDialog select;
	public static UpdataDialog coerce;
	public static Fgysdk mRhysdk;
	public static String ver_id = "";
	private static boolean up = false;
	private static boolean isone = false;
	public static boolean isinit = false;
	public static Context mContext;
	public ApiAsyncTask mInittask;
	public static ApiAsyncTask mBacktask;
	public static ApiAsyncTask mLogintask;
	public ApiAsyncTask mPaytask;
	/**
	 * mInitlistener is set only when the init request returns a non-null answer; handleControl and
	 * contrastUpdate both report to it.
	 */
	public static ApiListenerInfo mListener;
	public static InitListener mInitlistener;
	private static ApiAsyncTask updateTask;
	private static final int UPDATE_SUCCESS = 33;
	private static final int UPDATE = 32;
	/**
	 * Central dispatcher: each what code selects a step of the init, login, update or pay flow.
	 * Any exception thrown in a step, including a ClassCastException from a wrong msg.obj, is
	 * swallowed here.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 7: // 提示信息
					String resultmsg = (String) msg.obj;
					Toast.makeText(mContext, resultmsg, Toast.LENGTH_LONG)
							.show();
					break;
				case 20: // 提示信息
					String resultmsg1 = (String) msg.obj;
					Toast.makeText(mContext, resultmsg1, Toast.LENGTH_LONG)
							.show();
					break;
				case 21:
					handleControl(msg.obj);
					break;
				case 22:
					handleControl(msg.obj);
					break;
				case UPDATE_SUCCESS:
					UpdateApp result = (UpdateApp) msg.obj;
					contrastUpdate(result.getNewversion(),
							result.getUpdatetype(), result.getVersionurl(),
							result.getUpdatecontent());
					break;
				case UPDATE:
					updateVersion();
					break;
				// Code 5 carries the Fguser built in the vivo login callback and starts the server
				// login.
				case 5:
					// 异步调用SDK 登录后的

					SendYsdkMessage(mContext, (Fguser) msg.obj);
				}
			} catch (Exception e) {

			}
		}
	};

	/**
	 * Only the first call sets mContext and ver_id; contexts passed later are ignored. If
	 * Utils.getAgent throws, ver_id stays "" and updateVersion falls back to asking for the agent
	 * again.
	 */
	public static Fgysdk getInstatnce(Context context) {
		if (mRhysdk == null) {
			mRhysdk = new Fgysdk();
			mContext = context;
			try {
			ver_id = Utils.getAgent(context);
				} catch (Exception e) {
			}
			}
		return mRhysdk;
	}

	/**
	 * These lifecycle hooks do nothing; they exist so callers can forward activity events
	 * unconditionally.
	 */
	public void onCreate(Activity activity) {
	}

	public void onstop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {

	}

	public void onRestart(Activity activity) {
	}

	public static void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 用于发送数据
	 * 
	 * @param what
	 * @param obj
	 * @param handler
	 */
	public static void sendData(int what, Object obj, Handler handler) {
		// handler must not be null. The message is handled on the handler's thread, not the
		// caller's.
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	/**
	 * 初始化
	 */
	public void FgInit(final Context act, final InitListener listener) {
		// A non-null answer is posted as code 21 so handleControl runs on the handler thread; a
		// null answer or an error only shows a toast, and the init listener is not called.
		mInittask = WZSDK.get().startFusionInit(act, AppConfig.appId,
				AppConfig.appKey, ver_id, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							mInitlistener = listener;
							sendData(21, obj, handler);
						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handler);
					}
				});
	}

	/**
	 * 登录
	 * 
	 * @param activity
	 * @param listener
	 */
	public void FgLogin(Activity activity, ApiListenerInfo listener) {
		mListener = listener;
		// The result arrives later through the account callback that registerAccountCallback set
		// up, so a successful FgInit must come first.
		sdkDoLoign(activity);

	}

	/**
	 * 支付
	 * 
	 * @param activity
	 * @param payInfo
	 * @param listener
	 */
	public void FgPay(final Activity activity, final PaymentInfo payInfo,
			ApiListenerInfo listener) {
		// channelInfo passed below is the static value stored on vivo login, so it is null until a
		// login has succeeded.
		paylistener = listener;
		String returnJson = "";
		String orderTitle = "金币";
		String orderDesc = "金币";
		mPaytask = WZSDK.get().startFusionPay(activity, AppConfig.appId,
				AppConfig.appKey, ver_id, returnJson, payInfo.getBillno(),
				payInfo.getAmount(), payInfo.getExtrainfo(),
				payInfo.getServerid(), payInfo.getIstest(),
				payInfo.getRolename(), payInfo.getRolelevel(),
				payInfo.getRoleid(), orderTitle, orderDesc, channelInfo,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Fgpy fpay = (Fgpy) obj;
							if (fpay.isResult()) {
								// transNo and signature are stored in GameCofig before code 22 is
								// posted, so doPay reads this order's values when the handler runs
								// it.
								GameCofig.transNo = fpay.getTransNo();
								GameCofig.vivoSignature = fpay.getVivoSignature();
								RhPymentInfo rhPaymentInfo = new RhPymentInfo();
								rhPaymentInfo.setPayself(fpay.getPayself());
								rhPaymentInfo.setUid(fpay.getUid());
								rhPaymentInfo.setBillno(payInfo.getBillno());
								rhPaymentInfo.setAgent(payInfo.getAgent());
								rhPaymentInfo.setAmount(payInfo.getAmount());
								rhPaymentInfo
										.setExtrainfo(payInfo.getExtrainfo());
								rhPaymentInfo.setIstest(payInfo.getIstest());
								rhPaymentInfo.setRoleid(payInfo.getRoleid());
								rhPaymentInfo.setRolelevel(payInfo
										.getRolelevel());
								rhPaymentInfo.setRolename(payInfo.getRolename());
								rhPaymentInfo.setServerid(payInfo.getServerid());
								rhPaymentInfo.setSubject(payInfo.getSubject());
								rhPaymentInfo.setPurl(fpay.getPurl());
								sendData(22, rhPaymentInfo, handler);
								

							} else {
								// A refused order shows the server message as a toast; paylistener
								// gets no call on this path.
								sendData(7, fpay.getMsg(), handler);
							}
						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handler);
					}
				});

	}

	/**
	 * Runs on the handler thread. A refused init reports fail to the init listener; casting, null
	 * or parse errors here are caught and silently dropped.
	 */
	private static void handleControl(Object object) {
		if (object != null) {
			try {
				if (object instanceof InitMsg) {
					InitMsg initMsg = (InitMsg) object;
					if (initMsg.isResult()) {
						// The session id and token are written to both AppConfig and Session, so
						// later requests can read either.
						AppConfig.Sessid = Session.sessionId = initMsg.getSessid();
						AppConfig.Token = Session.token = initMsg.getToken();
						AppConfig.initMap.put("qq",
								String.valueOf(initMsg.getQq()));
						AppConfig.initMap.put("phone",
								String.valueOf(initMsg.getPhone()));
						// The vivo login result is handled only by the callback registered here,
						// which is why login depends on init succeeding first.
						registerAccountCallback();
						mInitlistener.Success("success");
						// isinit is set after Success returns; if Success throws, the catch below
						// leaves isinit false.
						isinit = true;

					} else {
						mInitlistener.fail("fail");
					}
				} else if (object instanceof RhPymentInfo) {
					RhPymentInfo rhPaymentInfo = (RhPymentInfo) object;
					// Only payself "0" goes on to the vivo payment; any other value ends the flow
					// here without a callback. A null payself throws and is swallowed.
					if (rhPaymentInfo.getPayself().equals("0")) {
						doPay(rhPaymentInfo.getAmount(),rhPaymentInfo.getBillno(),rhPaymentInfo.getExtrainfo(),rhPaymentInfo.getSubject());

					}
				}

			} catch (Exception e) {

			}

		}

	}

	/*
	 * 调用sdk登陆
	 */
	private static void SendYsdkMessage(Context context, Fguser fguser) {
		// The vivo auth token and channel info travel to the server as one JSON string in the
		// login request.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Authtoken", fguser.getAuthtoken());
		params.put("channelInfo", fguser.getChannelInfo());
		String returnJson = new HashmapToJson().toJson(params);
		mLogintask = WZSDK.get().startFusionLogin(mContext, AppConfig.appId,
				AppConfig.appKey, ver_id, returnJson, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							LoginMessage result = (LoginMessage) obj;
							if (result.getResult()) {
								// These values are kept in AppConfig so later order and user
								// requests can read them.
								AppConfig.gametoken = result.getGametoken();
								AppConfig.time = result.getTime();
								AppConfig.uid = result.getUid();
								AppConfig.USERURL = result.getUserurl();
								AppConfig.ORDERURL = result.getOrderurl();
								AppConfig.userName = result.getUname();
								// The update check is queued before the login result is delivered,
								// so it starts only after a successful server login.
								handler.sendEmptyMessage(UPDATE);
								wrapaLoginInfo("success", result.getMsg(),
										result.getUid(), result.getTime(),
										result.getGametoken(), AppConfig.Sessid);
							} else {
								wrapaLoginInfo("fail", result.getMsg(), "", "", "", "");
							}
						} else {
							wrapaLoginInfo("fail", "", "", "", "", "");
						}
					}

					@Override
					public void onError(int statusCode) {
						wrapaLoginInfo("fail", "", "", "", "", "");
					}
				});
	}

	/**
	 * 处理上游回调信息
	 * 
	 * @param result
	 *            登录结果,成功为"success",失败为"fail"
	 * @param msg
	 *            结果消息
	 * @param uidmd5
	 *            UID
	 * @param ts
	 *            时间戳
	 * @param gametoken
	 *            合作商token
	 */
	private static void wrapaLoginInfo(String result, String msg,
			String uidmd5, String ts, String gametoken, String sessid) {
		// Login results go to EVVORIX.handler as what 1; callBack uses what 2 for payments.
		LoginMessageinfo login = new LoginMessageinfo();
		login.setMsg(msg);
		login.setResult(result);
		login.setTime(ts);
		login.setGametoken(gametoken);
		login.setUid(uidmd5);
		login.setSessid(sessid);
		Message message = new Message();
		message.obj = login;
		message.what = 1;
		EVVORIX.handler.sendMessage(message);
	}

	static ApiListenerInfo paylistener;
	private static String channelInfo;

	/**
	 * mVivoPayCallback passes the vivo transNo here, so the string sent as what 2 is that order
	 * number, not the game's billno.
	 */
	public static void callBack(String billno) {
		Message message = new Message();
		message.obj = billno;
		message.what = 2;
		EVVORIX.handler.sendMessage(message);
	}

	/**
	 * 弹出提示
	 * 
	 * @param context
	 * @param msg
	 */
	public static void Show(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * ver_id wins when set; otherwise the agent is read again from mContext, and a failure there
	 * is only printed.
	 */
	public static void updateVersion() {
		try {
			String agent = Utils.getAgent(mContext);
			if ("".equals(ver_id))
				updateHttp(agent);
			else
				updateHttp(ver_id);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新http
	 */
	public static void updateHttp(final String ver) {
		// A good answer is posted as code 33 for contrastUpdate; a refusal or network error only
		// shows a toast through code 20.
		updateTask = WZSDK.get().startUpdateApp(mContext, AppConfig.appId,
				AppConfig.appKey, ver, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							UpdateApp result = (UpdateApp) obj;
							if (result.getResult()) {
								sendData(UPDATE_SUCCESS, obj, handler);

							} else {
								sendData(20, result.getMsg(), handler);
							}
						} else {
							sendData(20, "请求错误!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}
				});

	}

	/**
	 * 更新相关处理
	 * 
	 * @param newversion
	 * @param updatetype
	 *            2 选更，否则强更
	 * @param url
	 * @param updatecontent
	 */
	public static void contrastUpdate(Boolean newversion, String updatetype,
			String url, String updatecontent) {
		// A null newversion throws on unboxing, and the handler's catch drops it. When newversion
		// is false, nothing is shown and the init listener is not called again.
		if (newversion) {
 			// Example: updatetype "2" shows the optional dialog and reports "success"; "1" or any
 			// other value shows the forced dialog and reports "update".
 			if (updatetype.equals("2")) {
				SelectUpdata(updatecontent, url);
				mInitlistener.Success("success");
			} else {
				CoerceUpdata(updatecontent, url);
				mInitlistener.Success("update");
			}
		}
	}

	/**
	 * 跳转下载
	 */
	public static void Downloadwebview(String url) {
		Intent viewIntent = new Intent("android.intent.action.VIEW",
				Uri.parse(url));
		mContext.startActivity(viewIntent);
	}

	/**
	 * 选择
	 * 
	 * @param text
	 * @param app_url
	 */
	public static void SelectUpdata(String text, final String app_url) {
		// The dialog is built only on the first call, so its text and link are those of that call
		// whenever it is shown again.
		if (select == null) {
			select = new UpdataDialog(
					mContext,
					AppConfig.resourceId(mContext, "syg_MyDialog", "style"),
					text, false, new UpdataDialog.UpdataListener() {

						@Override
						public void onClick(View v) {
							if (v.getId() == AppConfig.resourceId(mContext,
									"button_updata", "id")) {
								Downloadwebview(app_url);
								select.dismiss();

							} else if (v.getId() == AppConfig.resourceId(
									mContext, "next_button_updata", "id")) {
								select.dismiss();

							}
						}
					});
		}
		select.show();

	}

	/**
	 * 强制更新
	 * 
	 * @param text
	 * @param app_url
	 */
	public static void CoerceUpdata(String text, final String app_url) {
		coerce = new UpdataDialog(
				mContext,
				AppConfig.resourceId(mContext, "syg_MyDialog", "style"), text,
				true, new UpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(mContext,
								"button_updata", "id")) {
							Downloadwebview(app_url);
							coerce.dismiss();
						} else if (v.getId() == AppConfig.resourceId(mContext,
								"next_button_updata", "id")) {
							coerce.dismiss();
						}
					}
				});
		// The forced dialog cannot be dismissed with the back button; only its own buttons close
		// it.
		coerce.setCancelable(false);
		coerce.show();
	}

	public void setExtData(Context context, String scene_Id, String roleId,
			String roleName, String roleLevel, String zoneId, String zoneName,
			String balance, String Vip, String partyName, String roleCTime,
			String roleLevelMTime) {
		// Only "createRole" and "enterServer" report role info to the vivo SDK; any other scene id
		// reports nothing.
		if (scene_Id.equals("createRole")) {

			VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleId, roleLevel,
					roleName, zoneId, zoneName));

			Log.e("------------------zoneId------------------", zoneId);
			Log.e("------------------roleLevel------------------", roleLevel);
			Log.e("------------------roleName------------------", roleName);

		}

		if (scene_Id.equals("enterServer")) {

			// 上报角色信息
			VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleId, roleLevel,
					roleName, zoneId, zoneName));

			if (scene_Id.equals("levelUp")) {
				Log.e("------------------zoneId------------------", zoneId);
				Log.e("------------------roleLevel------------------", roleLevel);
				Log.e("------------------roleName------------------", roleName);
			}
		}
	}

	/*
	 * 退出
	 */
	public void exit(final Activity activity, ExitListener exitlistener) {
		VivoUnionSDK.exit(activity, new VivoExitCallback() {
			@Override
			public void onExitCancel() {
				exitlistener.fail("fail");
			}

			@Override
			public void onExitConfirm() {
				// Confirming tells the listener and finishes the activity passed in; cancelling
				// tells it and leaves the game running.
				exitlistener.ExitSuccess("exit");
				activity.finish();

			}
		});
	}

	/*
	 * 登录
	 */
	private void sdkDoLoign(final Activity context) {
		// VivoUnionSDK.login is posted to the UI thread, so FgLogin can be called from any thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VivoUnionSDK.login(context);
			}
		});

	}

	/**
	 * 注册vivo账号回调
	 */
	private static void registerAccountCallback() {
		Log.i("sdk", "SDK 登录 Start 1");
		// mContext must be an Activity here, or the cast throws and handleControl's catch skips
		// the Success call.
		VivoUnionSDK.registerAccountCallback((Activity) mContext,
				new VivoAccountCallback() {
					@Override
					public void onVivoAccountLogin(String account,
							String openid, String authtoken) {

						// channelInfo is kept for FgPay and openid for doPay; the token and
						// channel info go on to the server login through code 5.
						channelInfo = VivoUnionSDK.getChannelInfo(mContext);
						GameCofig.openid = openid;
						Fguser fguser = new Fguser();
						fguser.setAuthtoken(authtoken);
						fguser.setChannelInfo(channelInfo);
						sendData(5, fguser, handler);
						Log.i("sdk", "SDK 登录 Start 4");

					}

					@Override
					public void onVivoAccountLoginCancel() {

						// Cancelling the vivo login reports "fail" to the game through the same
						// path as a failed server login.
						wrapaLoginInfo("fail", "", "", "", "", "");
						Log.i("sdk", "SDK 登录 Start 3");

					}

					@Override
					public void onVivoAccountLogout(int arg0) {
						// A vivo logout goes straight to EVVORIX.userlistenerinfo without clearing
						// any stored login state.
						EVVORIX.userlistenerinfo.onLogout("logout");
						Log.i("sdk", "SDK 登录 Start 2");

					}
				});

	}

	private static VivoPayInfo mVivoPayInfo;
	/**
	 * Only transNo is forwarded; the success flag and resultMsg do not reach the game.
	 */
	private static VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
		@Override
		public void onVivoPayResult(String transNo, boolean success,
				String resultMsg) {
			callBack(transNo);
		}
	};

	/**
	 * The amount in yuan is scaled by 100 to fen: "6" gives "600", "6.50" gives "650". Amounts
	 * above 21474836 overflow int.
	 */
	public static void doPay(String amount, String billno, String extrainfo,String subject) {

		int money = new BigDecimal(amount).movePointRight(2).intValue();
		String coin = String.valueOf(money);
		// openid comes from the vivo login callback, the order number and signature from the
		// FusionPay answer that FgPay stored in GameCofig.
		String openId = GameCofig.openid;
		String orderNumber = GameCofig.transNo;
		String vivoSignature = GameCofig.vivoSignature;
		String appid=GameCofig.appId;
		Log.e("777777777777777",GameCofig.transNo);
		Log.e("99999",coin);
		// The title and description are fixed; the amount in fen, the signature, the app id, the
		// order number and the openid come from the values read above.
		mVivoPayInfo = new VivoPayInfo("金币", "金币", coin, vivoSignature, appid,
				orderNumber, openId);
		VivoUnionSDK.pay((Activity) mContext, mVivoPayInfo, mVivoPayCallback);

	}

	/**
	 *启动页
	 * @param activity
	 */
	public static void flashScreen(final Activity activity) {
		// The welcome layout is added on top of the decor view, so it covers the whole window,
		// including any system-inset area the decor view spans.
		final ViewGroup rootView = (ViewGroup) activity.getWindow()
				.getDecorView();
		LayoutInflater inflater = activity.getLayoutInflater();
		final ViewGroup coverView = (ViewGroup) inflater.inflate(AppConfig.resourceId(activity, "rhwecome", "layout"), null);
		rootView.addView(coverView);
		// The empty click listener consumes taps so they don't reach the views under the cover.
		coverView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// 动画效果
		AlphaAnimation anim = new AlphaAnimation(1.0f, 1.0f);
		anim.setDuration(1500);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				coverView.clearAnimation();
				rootView.removeView(coverView);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		coverView.startAnimation(anim);
	}
    /**
     * 切换账号
     */
	public static void switchAccount() {
		// Switching accounts only writes a log entry; no SDK call is made.
		Log.i("kk", "触发切换账号");
	}
	
}
