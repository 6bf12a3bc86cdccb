/*
 * Describes one sent gift: the receiver's uid, nickname and avatar, the gift's name and image, and
 * int amount, quantity and created_at values.
 */
package com.app.model.protocol.bean;

/**
 * 送出的礼物
 */
public class GiftSendItemB {
	/**
	 * The receiver_ fields and amount have getters only, so they cannot be changed through this
	 * class.
	 */
	private String receiver_uid;
	private String receiver_nickname;
	private String receiver_avatar_url;
	private String name;
	private String image_url;
	private int amount;
	private int quantity;
	/**
	 * An int that defaults to 0; this class gives it no unit.
	 */
	private int created_at;

	public String getReceiver_uid() {
		return receiver_uid;
	}

	public String getReceiver_nickname() {
		return receiver_nickname;
	}

	public String getReceiver_avatar_url() {
		return receiver_avatar_url;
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
