package com.evvorix.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The accounts saved in the app's preferences "evvorix_user", under "users" as a JSON array of
 * {account, password, uid}.
 */
public class Seference {
	private final Context context;

	public Seference(Context context) {
		this.context = context;
	}

	/**
	 * The saved accounts, each with account, password and uid; null when none are saved.
	 */
	public List<HashMap<String, String>> getContentList() {
		String users = context.getSharedPreferences("evvorix_user", Context.MODE_PRIVATE).getString("users", null);
		if (users == null) {
			return null;
		}
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray array = new JSONArray(users);
			for (int i = 0; i < array.length(); i++) {
				JSONObject user = array.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("account", user.optString("account"));
				map.put("password", user.optString("password"));
				map.put("uid", user.optString("uid"));
				list.add(map);
			}
		} catch (JSONException e) {
			return null;
		}
		return list;
	}
}
