/*
 * Holds one answer as a numeric id and its text content, with a getter and setter for each field.
 */
package com.app.model.protocol.bean;

/**
 * 缘分问题的答案
 */
public class YfAnswersB {
	private int id;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
