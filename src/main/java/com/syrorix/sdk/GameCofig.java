/*
 * Static payment values shared between Fgysdk's pay request, doPay and the vivo login callback.
 */
package com.syrorix.sdk;

public class GameCofig {
	public static String appId = "YOUR_VIVO_APP_ID";
	public static String ExtURL = "";
	public static String transNo;//订单号
	public static String openid;
	public static String vivoSignature;//秘钥


}
