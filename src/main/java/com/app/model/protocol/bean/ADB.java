/*
 * Ad slot record mapped to a table through ORMLite field annotations, with id as the primary key.
 * Placement is kept as one comma-joined string that getPositionArray splits on demand. The two
 * nested enums tie fixed lowercase codes to action types and screen positions, so raw strings can
 * be checked with equeal.
 */
package com.app.model.protocol.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

/**
 * Description 广告位
 */
public class ADB {
	/**
	 * id = true makes this string the table's primary key, so two ads with the same id map to one
	 * row.
	 */
	@DatabaseField(id = true, unique = true)
	private String id;

	@DatabaseField
	private String image_url;

	@DatabaseField
	private String big_image_url;

	@DatabaseField
	private String action_type;

	@DatabaseField
	private int big_image_show_time;

	@DatabaseField
	private String url;

	@DatabaseField
	private String content;

	@DatabaseField
	private long show_time;

	@DatabaseField
	private long expires_at;

	@DatabaseField
	private String positions;

	/**
	 * Has no DatabaseField annotation, so this flag is not stored in the table and starts as true
	 * on every newly built or loaded object.
	 */
	public boolean isEnable = true;

	public String getPositions() {
		return positions;
	}

	/**
	 * Writes the positions field despite the singular name and replaces the stored value, so pass
	 * the whole comma-separated list rather than a single position.
	 */
	public void setPosition(String position) {
		this.positions = position;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public enum ADType {
		SMS("sms"), TEL("tel"), BROWSER("browser"), EMBED("embed"), DOWN("down");
		private String type = "";

		public String getValue() {
			return type;
		}

		/**
		 * Exact, case-sensitive match against the code; equeal(null) returns false because
		 * String.equals does.
		 */
		public boolean equeal(String name) {
			return type.equals(name);
		}

		ADType(String name) {
			type = name;
		}
	}

	public enum ADPosition {
		HOME("home"), SEARCH("search"), PROFILE("profile"), DETAIL("detail"), MESSAGE(
				"message"), RADAR("radar"), SHAKE("shake"), PK("pk");
		private String type = "";

		public String getValue() {
			return type;
		}

		/**
		 * Same exact, case-sensitive comparison as ADType.equeal, so "Home" does not match HOME.
		 */
		public boolean equeal(String name) {
			return type.equals(name);
		}

		ADPosition(String name) {
			type = name;
		}
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public int getBig_image_show_time() {
		return big_image_show_time;
	}

	public void setBig_image_show_time(int big_image_show_time) {
		this.big_image_show_time = big_image_show_time;
	}

	public String getAction_type() {
		return action_type;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public long getShow_time() {
		return show_time;
	}

	public void setShow_time(long show_time) {
		this.show_time = show_time;
	}

	public long getExpires_at() {
		return expires_at;
	}

	public void setExpires_at(long expires_at) {
		this.expires_at = expires_at;
	}

	/**
	 * Returns null, not an empty array, when positions is null or empty. Otherwise it splits on
	 * commas with no trimming, so "home, pk" yields "home" and " pk", and the second would not
	 * match ADPosition.PK through equeal.
	 */
	public String[] getPositionArray() {
		String[] arry = null;
		if (!TextUtils.isEmpty(positions)) {
			arry = positions.split(",");
		}
		return arry;
	}

}
