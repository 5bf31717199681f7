/*
 * Stand-in for vivo's union SDK: the exit dialog's callback (see VivoUnionSDK).
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
	void onExitCancel();

	void onExitConfirm();
}
