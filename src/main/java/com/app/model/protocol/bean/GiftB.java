/*
 * Describes one gift: an int id, a name, two image strings, and two int prices, amount and
 * vip_amount.
 */
package com.app.model.protocol.bean;

/**
 * 礼物
 */
public class GiftB {
	private int id;
	private String name;
	private String image_url;
	private String big_image_url;
	/**
	 * amount and vip_amount have getters only; this class does not choose between them, so the
	 * caller decides which one applies.
	 */
	private int amount;
	private int vip_amount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getBig_image_url() {
		return big_image_url;
	}

	public void setBig_image_url(String big_image_url) {
		this.big_image_url = big_image_url;
	}

	public int getAmount() {
		return amount;
	}

	public int getVip_amount() {
		return vip_amount;
	}
}
