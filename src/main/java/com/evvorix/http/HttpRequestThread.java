package com.evvorix.http;

import java.util.HashMap;
import java.util.Map;

/**
 * WZApiTask under ApiClient's names: type is the key that signs the params.
 */
public class HttpRequestThread extends WZApiTask {
	public HttpRequestThread(String url, ApiRequestListener listener, Map params, String type) {
		super(url, listener, new HashMap<String, Object>(params), type);
	}
}
