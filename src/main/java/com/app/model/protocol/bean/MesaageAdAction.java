/*
 * Pairs a url with an action_type string, both with getters and setters; this class does not
 * interpret action_type.
 */
package com.app.model.protocol.bean;

/**
 * 聊天内容中的广告链接
 */
public class MesaageAdAction {
	private String url;
	private String action_type;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAction_type() {
		return action_type;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}
}
