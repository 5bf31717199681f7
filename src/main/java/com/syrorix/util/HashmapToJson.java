package com.syrorix.util;

import org.json.JSONObject;

import java.util.Map;

public class HashmapToJson {
	/**
	 * The map as a JSON object's text.
	 */
	public String toJson(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
