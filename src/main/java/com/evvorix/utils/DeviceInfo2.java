package com.evvorix.utils;

import android.content.Context;

/**
 * DeviceInfo under the names ApiClient uses.
 */
public class DeviceInfo2 extends DeviceInfo {
	public DeviceInfo2(Context context) {
		super(context);
	}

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
