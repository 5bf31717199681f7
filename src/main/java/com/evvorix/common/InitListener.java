/*
 * Callback reporting whether SDK initialization succeeded or failed.
 */
package com.evvorix.common;

public interface InitListener {
	public void Success(String result);
	public void fail(String error);
}
