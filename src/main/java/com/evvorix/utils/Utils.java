package com.evvorix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {
	/**
	 * The channel agent id that the app ships as the manifest's meta-data "agent", "" when it ships none.
	 */
	public static String getAgent(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Object agent = info.metaData == null ? null : info.metaData.get("agent");
			return agent == null ? "" : agent.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
