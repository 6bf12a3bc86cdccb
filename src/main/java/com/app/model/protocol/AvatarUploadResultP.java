/*
 * An avatar upload reply: an int avatar_auth plus small and big strings, on top of the base error
 * fields.
 */
package com.app.model.protocol;

/**
 * 头像上传返回
 */
public class AvatarUploadResultP extends BaseProtocol {
	private int avatar_auth;
	private String small;
	private String big;

	public int getAvatar_auth() {
		return avatar_auth;
	}

	public void setAvatar_auth(int avatar_auth) {
		this.avatar_auth = avatar_auth;
	}

	public String getSmall() {
		return small;
	}

	public String getBig() {
		return big;
	}
}
