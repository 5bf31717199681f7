/*
 * Stand-in for vivo's union SDK: a payment's result (see VivoUnionSDK).
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
	void onVivoPayResult(String transNo, boolean success, String resultMsg);
}
