/*
 * Stand-in for the aggregator framework that loads ChangYu (the host): the fields of a request to it.
 */
package com.lanvadex.msdk.http;

import java.util.HashMap;

public class RequestParams extends HashMap<String, String> {
}
