/*
 * Stand-in for vivo's union SDK, a sign-in and billing service that is not to be had here.
 * It signs in at once with an account, openid and authtoken that it makes up, shows a plain exit
 * dialog, logs role reports and payments, and answers every payment unpaid.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
	private static final String TAG = "VivoUnionSDK";
	/** The account callback registered last: vivo tells it of sign-ins, cancels and logouts. */
	public static VivoAccountCallback accountCallback;

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		String openid = UUID.randomUUID().toString().replace("-", "");
		accountCallback.onVivoAccountLogin("vivo_" + openid.substring(0, 8), openid,
				UUID.randomUUID().toString());
	}

	public static String getChannelInfo(Context context) {
		return "vivo:" + context.getPackageName();
	}

	public static void reportRoleInfo(VivoRoleInfo role) {
		Log.i(TAG, "role " + role.roleId + " " + role.roleName + " level " + role.roleLevel
				+ " zone " + role.zoneId + " " + role.zoneName);
	}

	public static void exit(Activity activity, final VivoExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitConfirm();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitCancel();
					}
				}).show();
	}

	public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
		Log.i(TAG, "pay " + info.productName + " " + info.price + " transNo " + info.transNo + " signature " + info.vivoSignature
				+ " appId " + info.appId + " uid " + info.uid);
		callback.onVivoPayResult(info.transNo, false, "unpaid");
	}
}
