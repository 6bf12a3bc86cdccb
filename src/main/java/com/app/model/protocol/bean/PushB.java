/*
 * Describes one push message with int type, sound, vibrate and light values, a long show_at, text
 * and image strings, and the receiver and sender uids.
 */
package com.app.model.protocol.bean;

/**
 * 推送消息
 */
public class PushB {
	private int type;
	private int sound;
	private int vibrate;
	private int light;
	private long show_at;
	private String title;
	private String desc;
	private String img;
	private String receiver_uid;
	/**
	 * Has a getter only, as do receiver_uid, show_at, desc, img and light.
	 */
	private String uid; // 发信人

	public String getUid() {
		return uid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSound() {
		return sound;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	public int getVibrate() {
		return vibrate;
	}

	public void setVibrate(int vibrate) {
		this.vibrate = vibrate;
	}

	public int getLight() {
		return light;
	}

	public long getShow_at() {
		return show_at;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImg() {
		return img;
	}

	public String getReceiver_uid() {
		return receiver_uid;
	}
}
