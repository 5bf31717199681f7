package com.syrorix.model;

import org.json.JSONObject;

/**
 * The answer to FusionPay: payself "0" hands the order to vivo's pay, with the order number and
 * signature the server gave for it.
 */
public class Fgpy {
	private final boolean result;
	private final String msg;
	private final String payself;
	private final String uid;
	private final String purl;
	private final String transNo;
	private final String vivoSignature;

	public Fgpy(JSONObject json) {
		result = json.optBoolean("result");
		msg = json.optString("msg");
		payself = json.optString("payself");
		uid = json.optString("uid");
		purl = json.optString("purl");
		transNo = json.optString("transNo");
		vivoSignature = json.optString("vivoSignature");
	}

	public boolean isResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getPayself() {
		return payself;
	}

	public String getUid() {
		return uid;
	}

	public String getPurl() {
		return purl;
	}

	public String getTransNo() {
		return transNo;
	}

	public String getVivoSignature() {
		return vivoSignature;
	}
}
