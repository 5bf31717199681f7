/*
 * Stand-in for the aggregator framework that loads ChangYu (the host), which is not to be had
 * here: the answer to one of its requests.
 */
package com.lanvadex.core;

public interface RequestCallBack {
	void onRequestSuccess(String content);

	void onRequestError(String errorMsg);

	void onRequestTimeout(String errorMsg);
}
