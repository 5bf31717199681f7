package com.evvorix.http;

import com.evvorix.config.AppConfig;
import com.evvorix.config.WebApi;
import com.evvorix.model.InitMsg;
import com.evvorix.model.LoginMessage;
import com.evvorix.model.UpdateApp;
import com.syrorix.model.Fgpy;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends the params, form-encoded with a sign made from them and appKey (the key itself is not
 * sent), with the method WebApi.HttpTypeMap gives the URL (POST where none), and hands the
 * listener the model its endpoint answers with, or the parsed JSONObject. A failed request gives
 * onError with the HTTP status, or 0 where there is none.
 */
public class WZApiTask extends ApiAsyncTask {
	private final String url;
	private final ApiRequestListener listener;
	private final HashMap<String, Object> params;
	private final String appKey;

	public WZApiTask(String url, ApiRequestListener listener, HashMap<String, Object> params, String appKey) {
		this.url = url;
		this.listener = listener;
		this.params = params;
		this.appKey = appKey;
	}

	/**
	 * MD5 of the params sorted by name as name=value&amp;..., followed by key=appKey; a null value
	 * counts as empty.
	 */
	public static String sign(Map<String, ?> params, String appKey) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
			text.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
		}
		text.append("key=").append(appKey);
		return md5(text.toString());
	}

	/** The MD5 of the text's UTF-8 bytes, in lowercase hex. */
	public static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	@Override
	public void run() {
		int status = 0;
		String body;
		try {
			StringBuilder form = new StringBuilder("sign=" + sign(params, appKey));
			for (Map.Entry<String, Object> e : params.entrySet()) {
				form.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), "UTF-8"));
			}
			String method = WebApi.HttpTypeMap.containsKey(url) ? WebApi.HttpTypeMap.get(url).toUpperCase() : "POST";
			String target = AppConfig.SERVERURL == null ? url
					: AppConfig.SERVERURL + new URL(url).getFile();
			HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				listener.onError(status);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			body = bytes.toString("UTF-8");
		} catch (Exception e) {
			listener.onError(status);
			return;
		}
		Object answer;
		try {
			answer = parse(new JSONObject(body));
		} catch (Exception e) {
			listener.onError(status);
			return;
		}
		listener.onSuccess(answer);
	}

	private Object parse(JSONObject json) {
		String endpoint = url.substring(url.lastIndexOf('/') + 1);
		if (endpoint.equals("FusionInit") || endpoint.equals("SdkInit")) {
			return new InitMsg(json);
		} else if (endpoint.equals("FusionLogin") || endpoint.equals("Login") || endpoint.equals("Register")) {
			return new LoginMessage(json);
		} else if (endpoint.equals("FusionPay")) {
			return new Fgpy(json);
		} else if (endpoint.equals("SdkUpdate")) {
			return new UpdateApp(json);
		}
		return json;
	}
}
