package com.evvorix.http;

/**
 * A started server call, as ApiRouter and ApiClient name it; ApiAsyncTask is the task itself.
 */
public interface ApiRequestTask {
	public void start();
}
