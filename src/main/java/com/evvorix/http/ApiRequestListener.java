package com.evvorix.http;

/**
 * Receives the answer of one server call, on the task's own thread.
 */
public interface ApiRequestListener {
	public void onSuccess(Object obj);
	public void onError(int statusCode);
}
