package com.evvorix.common;

/**
 * Receives a login or payment result; does nothing unless overridden.
 */
public class ApiListenerInfo {
	public void onSuccess(Object obj) {
	}
}
