/*
 * Holds one init answer, read once in the constructor with optBoolean and optString, so a missing
 * key gives false or "" instead of an exception; the getters only return what was read.
 */
package com.evvorix.model;

import org.json.JSONObject;

/**
 * The answer to FusionInit and SdkInit.
 */
public class InitMsg {
	private final boolean result;
	private final String sessid;
	private final String token;
	private final String qq;
	private final String phone;

	public InitMsg(JSONObject json) {
		result = json.optBoolean("result");
		sessid = json.optString("sessid");
		token = json.optString("token");
		qq = json.optString("qq");
		phone = json.optString("phone");
	}

	public boolean isResult() {
		return result;
	}

	public String getSessid() {
		return sessid;
	}

	public String getToken() {
		return token;
	}

	public String getQq() {
		return qq;
	}

	public String getPhone() {
		return phone;
	}
}
