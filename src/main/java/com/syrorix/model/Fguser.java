package com.syrorix.model;

/**
 * vivo's sign-in, as the server login sends it on.
 */
public class Fguser {
	private String authtoken;
	private String channelInfo;

	public String getAuthtoken() {
		return authtoken;
	}

	public void setAuthtoken(String authtoken) {
		this.authtoken = authtoken;
	}

	public String getChannelInfo() {
		return channelInfo;
	}

	public void setChannelInfo(String channelInfo) {
		this.channelInfo = channelInfo;
	}
}
