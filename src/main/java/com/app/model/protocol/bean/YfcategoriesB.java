/*
 * Holds a category's string id, title and icon URL; id and title have setters, while icon_url can
 * only be read.
 */
package com.app.model.protocol.bean;

/**
 * 缘分问题分类
 */
public class YfcategoriesB {
	private String id;
	private String title;
	private String icon_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon_url() {
		return icon_url;
	}
}
