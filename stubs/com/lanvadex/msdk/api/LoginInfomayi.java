/*
 * Stand-in for the aggregator framework that loads ChangYu (the host): the login at the host.
 */
package com.lanvadex.msdk.api;

public class LoginInfomayi {
	/** The host's token for the account logged in, "" when none is. */
	public static String zhognshangToken = "";
}
