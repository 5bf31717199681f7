/*
 * Connects the ZsPlatform hooks to the EVVORIX SDK. Init reads appId and appKey from the ZSmultil
 * asset, starts EVVORIX and reports the result through InitCallback. Login runs EVVORIX.login
 * first, then loginToMy sends the returned uid, gametoken, time and session id to the platform
 * server. The result goes to loginGetCallBack, and failures go to LoginCallback or
 * ChangeAccountCallback. Payment, game event reports, exit and the Activity lifecycle are
 * forwarded to EVVORIX. The login, payment and exit paths read the appId, appKey and listener
 * stored by initPaltform, so it must run first.
 */
package com.lanvadex.msdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.api.sdk.ZsPlatform;
import com.lanvadex.msdk.http.RequestParams;
import com.evvorix.common.ApiListenerInfo;
import com.evvorix.common.ExitListener;
import com.evvorix.common.InitListener;
import com.evvorix.common.EVVORIX;
import com.evvorix.common.UserApiListenerInfo;
import com.evvorix.model.LoginMessageinfo;
import com.evvorix.model.PaymentInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the ZsPlatform hooks to EVVORIX. The stored context is cast to Activity throughout, so it
 * must be an Activity.
 */
public class ChangYu extends ZsPlatform {
	private LoginInfomayi loginInfo;
	/**
	 * The EVVORIX login callback reads this field, not its own call's argument. If another
	 * loginPaltform call happens before the callback fires, the newer params are the ones that get
	 * filled.
	 */
	private RequestParams loginParams;
	private int loginType;
	private TgPlatFormListener tgPlatFormListener;
	private String appId;
	private String appKey;
	private int island;
	/**
	 * Holds the flag given to initPaltform. The same value is sent back as isexit in the init
	 * success bundle.
	 */
	private boolean initType;

	public ChangYu(Context cxt, InitBeanmayi initBean,
			TgPlatFormListener tgPlatFormListener) {
		super(cxt, initBean, tgPlatFormListener);
	}

	@Override
	protected void initPaltform(final TgPlatFormListener tgPlatFormListener,
			final boolean initType) {

		// Stored because the later login, payment and exit callbacks report through this field.
		this.tgPlatFormListener = tgPlatFormListener;
		this.initType = initType;
		// EVVORIX gets its onCreate before initInterface below.
		EVVORIX.onCreate((Activity) context);

		// ZSmultil is read as a properties file. A missing key gives an empty string. If the asset
		// can't be opened, the exception is only printed and both fields stay unset.
		Properties prop = new Properties();
		try (InputStream in = context.getAssets().open("ZSmultil")) {
			prop.load(in);
			appId = prop.getProperty("appId", "");
			appKey = prop.getProperty("appKey", "");
		} catch (IOException e) {
			e.printStackTrace();
		}

		InitListener initListener = new InitListener() {

			@Override
			public void fail(String msg) {
				// An init failure reports code 2 with an empty bundle; success reports code 1.
				tgPlatFormListener.InitCallback(2, new Bundle());

			}

			@Override
			public void Success(String msg) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isexit", initType);
				tgPlatFormListener.InitCallback(1, bundle);
			}

		};

		// appId is parsed as an int here and again in login and payment, so it must hold a decimal
		// integer.
		EVVORIX.initInterface(context, Integer.parseInt(appId), appKey,
				initListener);

		// A logout from EVVORIX clears upingData25g and starts a new login with loginType 2. Its
		// result is therefore reported through ChangeAccountCallback, not LoginCallback.
		EVVORIX.setUserListener(new UserApiListenerInfo() {

			@Override
			public void onLogout(Object super_info) {
				super.onLogout(super_info);
				upingData25g = false;
				// A fresh RequestParams keeps the previous login's pappid, ptime and psessid
				// entries from carrying over.
				loginPaltform(new RequestParams(), loginInfo(), 2);

			}
		});

	}

	@Override
	protected void loginPaltform(final RequestParams params,
			final LoginInfomayi loginInfo, final int loginType) {

		this.loginParams = params;
		this.loginInfo = loginInfo;
		this.loginType = loginType;
		// Only onSuccess is overridden here, and a null result in it does nothing further.
		EVVORIX.login((Activity) context, Integer.parseInt(appId), appKey,
				new ApiListenerInfo() {

					@Override
					public void onSuccess(Object super_info) {
						if (super_info != null) {

							LoginMessageinfo loginMessageinfo = (LoginMessageinfo) super_info;
							String result = loginMessageinfo.getResult();
							String msg = loginMessageinfo.getMsg();
							String gametoken = loginMessageinfo.getGametoken();
							String time = loginMessageinfo.getTime();
							String uid = loginMessageinfo.getUid();
							String sessid = loginMessageinfo.getSessid();
							// The server check gets the EVVORIX appId, time and session id as
							// pappid, ptime and psessid, and an empty username.
							loginParams.put("pappid", appId);
							loginParams.put("ptime", time);
							loginParams.put("psessid", sessid);
							loginToMy(loginParams, loginInfo, uid, gametoken,
									"", loginType);
							Log.i("kk", "登录结果:" + result + "|msg" + msg
									+ "|time" + time + "|uid" + uid);
						}
					}

				});

	}

	/**
	 * Sends the EVVORIX identity to the platform server through requestManager, and a response
	 * goes to loginGetCallBack with loginType. On error or timeout, code 2 goes to LoginCallback
	 * when loginType is 1 and to ChangeAccountCallback otherwise. For example, the relogin from
	 * onLogout passes 2.
	 */
	protected void loginToMy(RequestParams params, LoginInfomayi loginInfo,
			String uid, String gametoken, String username, final int loginType) {
		requestManager.loginPlatformRequst(params, uid, gametoken, username,
				loginInfo, new RequestCallBack() {

					@Override
					public void onRequestSuccess(String content) {
						loginGetCallBack(content, loginType);
					}

					@Override
					public void onRequestError(String errorMsg) {
						if (loginType == 1) {
							tgPlatFormListener.LoginCallback(2, new Bundle());
						} else {
							tgPlatFormListener.ChangeAccountCallback(2,
									new Bundle());
						}
					}

					@Override
					public void onRequestTimeout(String errorMsg) {
						// A timeout is handled exactly like a request error.
						if (loginType == 1) {
							tgPlatFormListener.LoginCallback(2, new Bundle());
						} else {
							tgPlatFormListener.ChangeAccountCallback(2,
									new Bundle());
						}
					}
				}, init, false);

	}

	/**
	 * Needs an "order" string in obj. Without it, the JSONException is printed and no payment
	 * starts.
	 */
	@Override
	protected void payPaltform(final RequestParams params,
			final Context context, HashMap<String, String> payInfo,
			final JSONObject obj) {

		try {
			String order = obj.getString("order");
			PaymentInfo paymentInfo = new PaymentInfo();
			paymentInfo.setAppid(Integer.parseInt(appId));
			paymentInfo.setAppKey(appKey);
			paymentInfo.setAgent("");
			// Reads the money, goodName, roleid, rolename, roleLevel and server keys from payInfo.
			// A missing key passes null to its setter.
			paymentInfo.setAmount(payInfo.get("money"));
			paymentInfo.setBillno(order);
			paymentInfo.setExtrainfo(order);
			paymentInfo.setSubject(payInfo.get("goodName"));
			paymentInfo.setIstest("0");
			paymentInfo.setRoleid(payInfo.get("roleid"));
			paymentInfo.setRolename(payInfo.get("rolename"));
			paymentInfo.setRolelevel(payInfo.get("roleLevel"));
			paymentInfo.setServerid(payInfo.get("server"));
			paymentInfo.setUid("");
			// This cast uses the context argument, not the stored one, so the caller must pass an
			// Activity.
			EVVORIX.payment((Activity) context, paymentInfo,
					new ApiListenerInfo() {
						@Override
						public void onSuccess(Object obj) {
							super.onSuccess(obj);

							if (obj == null) {
							} else {
								// A non-null result reports pay code 1 and logs it; a null result
								// reports nothing.
								tgPlatFormListener.payCallback(1, new Bundle());
								Log.i("kk", "充值界面关闭" + obj.toString());
							}
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void tgpla_qq_members(HashMap<String, String> infos,
			TgQQvipListener tgQQvipListener) {

	}

	@Override
	public void sendInfoAboutGame(String jiekoumingzi,
			HashMap<String, String> infos) {

		super.sendInfoAboutGame(jiekoumingzi, infos);
		// Game event names map to EVVORIX names: loginServer becomes enterServer, createRoleInfo
		// becomes createRole, and postRoleLevel becomes levelUp. Any other name, including
		// enterGameView, only reaches super.
		if ("loginServer".equals(jiekoumingzi)) {
			// All three events send the same twelve arguments; only the event name differs.
			EVVORIX.setExtData(context, "enterServer", infos.get("roleid"),
					infos.get("rolename"), infos.get("roleLevel"),
					infos.get("serverId"), infos.get("serverName"), "6",
					infos.get("vip"), "6", infos.get("roleCTime"),
					infos.get("roleLevelMTime"));
		} else if ("createRoleInfo".equals(jiekoumingzi)) {
			EVVORIX.setExtData(context, "createRole", infos.get("roleid"),
					infos.get("rolename"), infos.get("roleLevel"),
					infos.get("serverId"), infos.get("serverName"), "6",
					infos.get("vip"), "6", infos.get("roleCTime"),
					infos.get("roleLevelMTime"));
		} else if ("postRoleLevel".equals(jiekoumingzi)) {
			EVVORIX.setExtData(context, "levelUp", infos.get("roleid"),
					infos.get("rolename"), infos.get("roleLevel"),
					infos.get("serverId"), infos.get("serverName"), "6",
					infos.get("vip"), "6", infos.get("roleCTime"),
					infos.get("roleLevelMTime"));
		} else if ("enterGameView".equals(jiekoumingzi)) {
		}

	}

	/**
	 * These platform hooks for timeout, polling and real-name login are left empty, so those
	 * ZsPlatform steps do nothing on this channel.
	 */
	@Override
	protected void overTimePlatfromDeal() {

	}

	@Override
	protected void polling_judge() {

	}

	@Override
	protected void game_more_realname_login(final Bundle iden_bundle,
			final int loginType) {
	}

	@Override
	protected void game_more_realname() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		EVVORIX.onActivityResult((Activity) context, requestCode, resultCode,
				data);
	}

	@Override
	public void exitGame(final Context mContext) {
		// Loginout runs and the Activity finishes only after EVVORIX confirms the exit. On
		// failure, ExitCallback gets code 2 and the Activity stays open.
		EVVORIX.exit((Activity) mContext, new ExitListener() {

			@Override
			public void fail(String msg) {
				tgPlatFormListener.ExitCallback(2, new Bundle());

			}

			@Override
			public void ExitSuccess(String msg) {
				// Loginout has already sent ExitCallback 1 before finish is called.
				Loginout(tgPlatFormListener);
				((Activity) mContext).finish();

			}
		});
	}

	/**
	 * Starts the logout and online-statistics requests without waiting for them, clears the shared
	 * token and reports exit success right away. Neither request's callbacks act on the outcome,
	 * apart from one success log line.
	 */
	private void Loginout(TgPlatFormListener tgPlatFormListener2) {
		// The token is passed as an argument before it is cleared below, so the logout request
		// still carries its value.
		requestManager.logout(LoginInfomayi.zhognshangToken,
				new RequestCallBack() {

					@Override
					public void onRequestTimeout(String errorMsg) {

					}

					@Override
					public void onRequestSuccess(String content) {
						System.out.println("注销Token成功");
					}

					@Override
					public void onRequestError(String errorMsg) {

					}
				}, false);
		requestManager.statisticsOnline(false, context, init,
				new RequestCallBack() {
					@Override
					public void onRequestSuccess(String content) {
					}

					@Override
					public void onRequestError(String errorMsg) {
					}

					@Override
					public void onRequestTimeout(String errorMsg) {
					}
				});
		LoginInfomayi.zhognshangToken = "";
		tgPlatFormListener.ExitCallback(1, new Bundle());
	}

	/**
	 * Each lifecycle hook calls super first, then forwards to EVVORIX with the stored context cast
	 * to Activity.
	 */
	@Override
	public void onResume() {
		super.onResume();
		EVVORIX.onResume((Activity) context);
	}

	@Override
	public void onPause() {
		super.onPause();
		EVVORIX.onPause((Activity) context);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		EVVORIX.onNewIntent(intent);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		EVVORIX.onRestart((Activity) context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EVVORIX.onDestroy((Activity) context);
	}

}
