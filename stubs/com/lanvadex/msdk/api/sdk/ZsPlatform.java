/*
 * Stand-in for the aggregator framework that loads ChangYu (the host): the base of a channel
 * plug-in, with the hooks the host calls and the login report it gives the game.
 */
package com.lanvadex.msdk.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.http.RequestManager;
import com.lanvadex.msdk.http.RequestParams;

import org.json.JSONObject;

import java.util.HashMap;

public abstract class ZsPlatform {
	protected Context context;
	protected InitBeanmayi init;
	protected TgPlatFormListener listener;
	protected boolean upingData25g;
	protected RequestManager requestManager = new RequestManager();
	private final LoginInfomayi loginInfo = new LoginInfomayi();

	public ZsPlatform(Context cxt, InitBeanmayi initBean, TgPlatFormListener tgPlatFormListener) {
		this.context = cxt;
		this.init = initBean;
		this.listener = tgPlatFormListener;
	}

	protected abstract void initPaltform(TgPlatFormListener tgPlatFormListener, boolean initType);

	protected abstract void loginPaltform(RequestParams params, LoginInfomayi loginInfo, int loginType);

	protected abstract void payPaltform(RequestParams params, Context context, HashMap<String, String> payInfo,
			JSONObject obj);

	public abstract void tgpla_qq_members(HashMap<String, String> infos, TgQQvipListener tgQQvipListener);

	public void sendInfoAboutGame(String jiekoumingzi, HashMap<String, String> infos) {
	}

	protected abstract void overTimePlatfromDeal();

	protected abstract void polling_judge();

	protected abstract void game_more_realname_login(Bundle iden_bundle, int loginType);

	protected abstract void game_more_realname();

	public abstract void exitGame(Context mContext);

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public LoginInfomayi loginInfo() {
		return loginInfo;
	}

	/**
	 * The host's login answer, content, reaches the game: LoginCallback(1) for loginType 1,
	 * ChangeAccountCallback(1) for any other.
	 */
	protected void loginGetCallBack(String content, int loginType) {
		Bundle bundle = new Bundle();
		bundle.putString("content", content);
		if (loginType == 1) {
			listener.LoginCallback(1, bundle);
		} else {
			listener.ChangeAccountCallback(1, bundle);
		}
	}
}
