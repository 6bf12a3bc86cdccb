/*
 * Extends ADB with a title and an int position_index; position_index has a getter only.
 */
package com.app.model.protocol.bean;

/**
 * 消息列表中的广告
 */
public class AdvBaseInfo extends ADB {
	private String title;
	private int position_index;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPosition_index() {
		return position_index;
	}
}
