/*
 * Describes one contact row in the message list and serves as the base of the local chat-contact
 * table: fields marked @DatabaseField map to ORMLite columns, while the rest live only in memory.
 * A messageType tag separates Normal rows from ADV rows, and the public strFormatedTime field
 * carries display text beside the stored data.
 */
package com.app.model.protocol.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 消息列表中的联系人，也是本地聊天联系人表的基类
 */
public class MessageUserB {
	public enum MessageType {
		Normal, ADV
	}

	/**
	 * Public and not persisted, so every object, including one built from a loaded row, starts as
	 * Normal.
	 */
	public MessageType messageType = MessageType.Normal;

	/** 格式化后的时间 */
	public String strFormatedTime;

	/**
	 * No field here is marked id = true, so this class declares no primary key of its own.
	 */
	@DatabaseField
	private String uid;

	/**
	 * Maps to the column nick_name rather than nickname, so raw queries must use nick_name.
	 */
	@DatabaseField(columnName = "nick_name")
	private String nickname;

	@DatabaseField
	private String avatar;

	/**
	 * avatar and avatar_url are two separate stored columns; avatar_url has no setter.
	 */
	@DatabaseField
	private String avatar_url;

	@DatabaseField
	private String age;

	@DatabaseField
	private String height;

	@DatabaseField
	private String education;

	@DatabaseField
	private String marriage;

	@DatabaseField
	private String province;

	/**
	 * content and content_type are in memory only, while last_content below is stored.
	 */
	private String content;
	private String content_type;
	/**
	 * Starts as an empty string rather than null, unlike the other String fields, and has no
	 * setter in this class.
	 */
	@DatabaseField
	private String last_content = "";

	private String title;
	private String image_url;
	private String url;
	private String action_type;
	private String src;
	/**
	 * created_at and unaccepted_num are ints defaulting to 0; nothing here ties unaccepted_num to
	 * any count of messages.
	 */
	private int created_at;
	private int unaccepted_num;
	private boolean group;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getLast_content() {
		return last_content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAction_type() {
		return action_type;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public String getSrc() {
		return src;
	}

	public int getCreated_at() {
		return created_at;
	}

	public void setCreated_at(int created_at) {
		this.created_at = created_at;
	}

	public int getUnaccepted_num() {
		return unaccepted_num;
	}

	public void setUnaccepted_num(int unaccepted_num) {
		this.unaccepted_num = unaccepted_num;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}
}
