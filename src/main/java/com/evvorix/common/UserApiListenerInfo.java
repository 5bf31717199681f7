package com.evvorix.common;

/**
 * Told when the account logs out; does nothing unless overridden.
 */
public class UserApiListenerInfo {
	public void onLogout(Object obj) {
	}
}
