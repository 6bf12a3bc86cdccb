/*
 * Wraps a single uid string, exposed through a getter and setter.
 */
package com.app.model.protocol;

/**
 * 打招呼返回
 */
public class GreetP extends BaseProtocol {
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
