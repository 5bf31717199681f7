/*
 * Callback reporting whether an exit completed or was cancelled.
 */
package com.evvorix.common;

public interface ExitListener {
	public void ExitSuccess(String result);
	public void fail(String error);
}
