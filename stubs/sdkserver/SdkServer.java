/*
 * Stand-in for the SDK's server (the endpoints of WebApi and WZSDK), a game's server that is not
 * to be had here: a small HTTP server on 127.0.0.1. It checks each request's sign against its app
 * key, answers a bad one {"result":false,"msg":...}, and otherwise answers from the request's own
 * fields. It keeps the requests it received.
 */
package sdkserver;

import static com.evvorix.http.WZApiTask.md5;

import com.evvorix.http.WZApiTask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkServer {
	private final HttpServer server;
	private final String appKey;
	private final String latestVersion;
	private final List<Map<String, String>> received = new ArrayList<Map<String, String>>();
	/** The type SdkUpdate answers: "2" an optional update, any other a forced one. */
	public volatile String updateType = "2";

	public SdkServer(String appKey, String latestVersion) throws IOException {
		this.appKey = appKey;
		this.latestVersion = latestVersion;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	/** scheme://host:port, for AppConfig.SERVERURL. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The fields of the last request to the endpoint (the path's last part), null when none came. */
	public synchronized Map<String, String> last(String endpoint) {
		for (int i = received.size() - 1; i >= 0; i--) {
			if (endpoint.equals(received.get(i).get("endpoint"))) {
				return received.get(i);
			}
		}
		return null;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		String form = bytes.toString("UTF-8");
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String sign = fields.remove("sign");
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		JSONObject answer;
		try {
			if (sign == null || !sign.equals(WZApiTask.sign(fields, appKey))) {
				answer = new JSONObject().put("result", false).put("msg", "签名错误");
			} else {
				answer = answer(endpoint, fields);
			}
		} catch (Exception e) {
			answer = new JSONObject();
		}
		fields.put("endpoint", endpoint);
		synchronized (this) {
			received.add(fields);
		}
		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String endpoint, Map<String, String> fields) throws Exception {
		JSONObject answer = new JSONObject().put("result", true);
		if (endpoint.equals("FusionInit") || endpoint.equals("SdkInit")) {
			String sessid = md5(fields.get("udid") + fields.get("requestid"));
			answer.put("sessid", sessid).put("token", md5(sessid + appKey));
		} else if (endpoint.equals("FusionLogin")) {
			String authtoken = new JSONObject(fields.get("verinfo")).optString("Authtoken");
			if (authtoken.length() == 0) {
				return answer.put("result", false).put("msg", "no Authtoken");
			}
			String uid = md5(authtoken).substring(0, 16);
			answer.put("uid", uid).put("gametoken", md5(uid + fields.get("sessid") + appKey))
					.put("time", String.valueOf(System.currentTimeMillis() / 1000))
					.put("userurl", url() + "/user/" + uid).put("orderurl", url() + "/order/" + uid)
					.put("uname", "vivo_" + uid.substring(0, 6)).put("msg", "登录成功");
		} else if (endpoint.equals("FusionPay")) {
			String transNo = md5(fields.get("billno") + fields.get("requestid")).substring(0, 20);
			answer.put("payself", "0").put("transNo", transNo).put("purl", "")
					.put("vivoSignature", md5(fields.get("amount") + transNo + appKey));
		} else if (endpoint.equals("SdkUpdate")) {
			answer.put("newversion", newer(latestVersion, fields.get("pkversion")))
					.put("updatetype", updateType).put("versionurl", url() + "/download/" + latestVersion + ".apk")
					.put("updatecontent", "新版本 " + latestVersion);
		}
		return answer;
	}

	/** Whether dotted version a is above b, number by number. */
	private static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length && y[i].length() > 0 ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}
}
