/*
 * Stand-in for vivo's union SDK: the account callback (see VivoUnionSDK).
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String account, String openid, String authtoken);

	void onVivoAccountLoginCancel();

	void onVivoAccountLogout(int code);
}
