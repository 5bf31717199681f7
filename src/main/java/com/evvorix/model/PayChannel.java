package com.evvorix.model;

/**
 * A payment channel: its name and type (alipaywap, wechat, deposit, credit, alipayh5, wechath5, ...).
 */
public class PayChannel {
	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
