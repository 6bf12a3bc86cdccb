/*
 * A bottle reply carrying content, a content type, a file path and an int duration that defaults
 * to 0.
 */
package com.app.model.protocol;

/**
 * 漂流瓶（扔瓶子、回复瓶子）
 */
public class BottleP extends BaseProtocol {
	private String content;
	private String contentType;
	private String file_path;
	private int duration;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getFile_path() {
		return file_path;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
