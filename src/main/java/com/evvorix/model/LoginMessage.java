/*
 * Holds one login or register answer, read once with optBoolean and optString so a missing key
 * gives false or "" and never throws. WZApiTask builds it for the FusionLogin, Login and Register
 * endpoints and hands it to the listener.
 */
package com.evvorix.model;

import org.json.JSONObject;

/**
 * The answer to FusionLogin, Login and Register.
 */
public class LoginMessage {
	private final boolean result;
	private final String msg;
	private final String uid;
	private final String gametoken;
	private final String time;
	private final String userurl;
	private final String orderurl;
	private final String uname;

	public LoginMessage(JSONObject json) {
		result = json.optBoolean("result");
		msg = json.optString("msg");
		uid = json.optString("uid");
		gametoken = json.optString("gametoken");
		time = json.optString("time");
		userurl = json.optString("userurl");
		orderurl = json.optString("orderurl");
		uname = json.optString("uname");
	}

	/**
	 * False both when the server said false and when result is absent or neither true nor "true".
	 */
	public boolean getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getUid() {
		return uid;
	}

	public String getGametoken() {
		return gametoken;
	}

	public String getTime() {
		return time;
	}

	public String getUserurl() {
		return userurl;
	}

	public String getOrderurl() {
		return orderurl;
	}

	public String getUname() {
		return uname;
	}
}
