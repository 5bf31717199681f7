package com.evvorix.api;

/**
 * The session that init opened, as ApiClient sends it.
 */
public class Session {
	public static String sessionId;
	public static String token;
}
