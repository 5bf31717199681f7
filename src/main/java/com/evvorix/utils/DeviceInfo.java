/*
 * Reads device and app facts on each call through the Context it was given, and caches nothing.
 * Each getter turns a null from the platform into "". Calls that can throw, such as telephony,
 * Wi-Fi and package lookups, are caught and give "". The second group of getters only delegates,
 * so both names for a fact always return the same value.
 */
package com.evvorix.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Facts about the device that the requests carry, read when asked; "" for what the device withholds.
 */
public class DeviceInfo {
	private final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/**
	 * Lets every getter return a String and never null, so callers can concatenate or sign the
	 * values directly.
	 */
	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getUuid() {
		return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public String getImei() {
		try {
			return orEmpty(telephony().getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getDeviceScreen() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width first, in the current orientation: 1080 wide by 2340 high gives "1080*2340".
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public String getSerialId() {
		return orEmpty(Build.SERIAL);
	}

	public String getNativePhoneNumber() {
		try {
			return orEmpty(telephony().getLine1Number());
		} catch (Exception e) {
			return "";
		}
	}

	public String getSystemInfo() {
		// Each half is emptied on its own, so a null manufacturer with product P gives "/P".
		return orEmpty(Build.MANUFACTURER) + "/" + orEmpty(Build.PRODUCT);
	}

	public String getSystemVer() {
		return orEmpty(Build.VERSION.RELEASE);
	}

	public String getAppVersion() {
		try {
			return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
			return "";
		}
	}

	public String getModel() {
		return orEmpty(Build.MODEL);
	}

	public String getImsi() {
		try {
			return orEmpty(telephony().getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getMac() {
		try {
			// Looked up through the application context; a null manager or connection info ends in
			// the catch below and gives "".
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return orEmpty(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	// The names ApiClient uses for the facts above.

	public String getUdid() {
		return getUuid();
	}

	public String getScreen() {
		return getDeviceScreen();
	}

	public String getPkVersion() {
		return getAppVersion();
	}

	public String getSerial() {
		return getSerialId();
	}

	public String getMobile() {
		return getNativePhoneNumber();
	}

	public String getSysVersion() {
		return getSystemVer();
	}
}
