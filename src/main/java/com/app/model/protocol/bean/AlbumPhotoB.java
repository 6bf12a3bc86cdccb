/*
 * Holds a photo's id plus small and big strings; only id can be set through this class.
 */
package com.app.model.protocol.bean;

/**
 * 相册照片
 */
public class AlbumPhotoB {
	private String id;
	private String small;
	private String big;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSmall() {
		return small;
	}

	public String getBig() {
		return big;
	}
}
