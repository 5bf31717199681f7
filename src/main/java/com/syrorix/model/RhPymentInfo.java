package com.syrorix.model;

import com.evvorix.model.PaymentInfo;

/**
 * An order the server accepted, on its way to vivo's pay: the game's payment with the server's
 * payself and purl.
 */
public class RhPymentInfo extends PaymentInfo {
	private String payself;
	private String purl;

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}
}
