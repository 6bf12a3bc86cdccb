/*
 * Describes one received gift: the sender's uid, nickname and avatar, the gift's name and image,
 * and int amount, quantity and created_at values.
 */
package com.app.model.protocol.bean;

/**
 * 收到的礼物
 */
public class ReceiverGiftB {
	private String sender_uid;
	private String sender_nickname;
	/**
	 * sender_nickname, sender_avatar_url and amount have getters only, while sender_uid can also
	 * be set.
	 */
	private String sender_avatar_url;
	private String name;
	private String image_url;
	private int amount;
	private int quantity;
	/**
	 * An int with no unit given in this class; it defaults to 0 until set.
	 */
	private int created_at;

	public String getSender_uid() {
		return sender_uid;
	}

	public void setSender_uid(String sender_uid) {
		this.sender_uid = sender_uid;
	}

	public String getSender_nickname() {
		return sender_nickname;
	}

	public String getSender_avatar_url() {
		return sender_avatar_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public int getAmount() {
		return amount;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getCreated_at() {
		return created_at;
	}

	public void setCreated_at(int created_at) {
		this.created_at = created_at;
	}
}
