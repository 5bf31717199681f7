/*
 * Stand-in for vivo's union SDK: one payment (see VivoUnionSDK). price is in cents.
 */
package com.vivo.unionsdk.open;

public class VivoPayInfo {
	final String productName;
	final String price;
	final String vivoSignature;
	final String appId;
	final String transNo;
	final String uid;

	public VivoPayInfo(String productName, String productDesc, String price, String vivoSignature,
			String appId, String transNo, String uid) {
		this.productName = productName;
		this.price = price;
		this.vivoSignature = vivoSignature;
		this.appId = appId;
		this.transNo = transNo;
		this.uid = uid;
	}
}
