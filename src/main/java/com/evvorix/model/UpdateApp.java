package com.evvorix.model;

import org.json.JSONObject;

/**
 * The answer to SdkUpdate: whether a newer version exists, its update type ("2" optional, any
 * other forced), download URL and notes.
 */
public class UpdateApp {
	private final boolean result;
	private final String msg;
	private final Boolean newversion;
	private final String updatetype;
	private final String versionurl;
	private final String updatecontent;

	public UpdateApp(JSONObject json) {
		result = json.optBoolean("result");
		msg = json.optString("msg");
		newversion = json.optBoolean("newversion");
		updatetype = json.optString("updatetype");
		versionurl = json.optString("versionurl");
		updatecontent = json.optString("updatecontent");
	}

	public boolean getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public Boolean getNewversion() {
		return newversion;
	}

	public String getUpdatetype() {
		return updatetype;
	}

	public String getVersionurl() {
		return versionurl;
	}

	public String getUpdatecontent() {
		return updatecontent;
	}
}
