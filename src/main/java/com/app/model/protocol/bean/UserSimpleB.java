/*
 * User profile holder with profile text, avatar addresses, verification and follow flags, and an
 * isPlaying flag beside sound_message_url. Most values are strings that are stored and returned as
 * given. age, height and total_albums are ints that default to 0. infoType separates Nomal entries
 * from ADV ones and defaults to Nomal.
 */
package com.app.model.protocol.bean;

public class UserSimpleB {
	/**
	 * 意向
	 */
	private String dating_goal;
	/**
	 * Like ADB, this class carries action_type, url and image_url as raw strings, and nothing here
	 * checks them against ADB's enum codes.
	 */
	private String action_type;
	private String url;
	/**
	 * 年收入
	 */
	private String annual_income;
	/**
	 * Starts as a non-null value, unlike the other string fields, which start null.
	 */
	private String image_url = "";
	/**
	 * Both auth flags are primitive booleans that default to false until a setter runs.
	 */
	private boolean mobile_auth_status = false;

	private boolean idcard_auth_status = false;

	private String constellation;
	private String sound_message_url;
	/**
	 * A plain flag changed only through setPlaying; nothing in this class ties it to
	 * sound_message_url.
	 */
	private boolean isPlaying;

	public String getDating_goal() {
		return dating_goal;
	}

	public void setDating_goal(String dating_goal) {
		this.dating_goal = dating_goal;
	}

	public String getAnnual_income() {
		return annual_income;
	}

	public void setAnnual_income(String annual_income) {
		this.annual_income = annual_income;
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

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	/**
	 * 手机状态
	 */
	public Boolean getMobile_auth_status() {
		return mobile_auth_status;
	}

	/**
	 * Unboxes its Boolean argument into the primitive field, so a null argument throws
	 * NullPointerException instead of clearing the flag.
	 */
	public void setMobile_auth_status(Boolean mobile_auth_status) {
		this.mobile_auth_status = mobile_auth_status;
	}

	/**
	 * 身份证状态
	 */
	public Boolean getidCard_auth_status() {
		return idcard_auth_status;
	}

	/**
	 * Unboxes in the same way as setMobile_auth_status, so null throws; the accessor names use
	 * idCard while the field is idcard_auth_status.
	 */
	public void setidCard_auth_status(Boolean idcard_auth_status) {
		this.idcard_auth_status = idcard_auth_status;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getSound_message_url() {
		return sound_message_url;
	}

	public void setSound_message_url(String sound_message_url) {
		this.sound_message_url = sound_message_url;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	private String education;

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	/**
	 * 用户是否已关注
	 */
	private boolean followed = false;

	/**
	 * Defaults to false, so a user whose followed value was never set reads as not followed.
	 */
	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	/**
	 * 兴趣
	 */
	private String interests;

	public String getInterests() {
		return interests;
	}

	public void setInterests(String interests) {
		this.interests = interests;
	}

	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * 大头像地址
	 */
	private String big_avatar;

	public String getBig_avatar() {
		return big_avatar;
	}

	public void setBig_avatar(String big_avatar) {
		this.big_avatar = big_avatar;
	}

	/**
	 * 小头像地址
	 */
	private String small_avatar;

	public String getSmall_avatar() {
		return small_avatar;
	}

	public void setSmall_avatar(String small_avatar) {
		this.small_avatar = small_avatar;
	}

	/**
	 * 年龄
	 */
	private int age;

	/**
	 * 0 is both the default and the value of an unset age, so a missing age cannot be told apart
	 * from zero.
	 */
	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * 婚姻
	 */
	private String marriage;

	/**
	 * The marriage getter and setter are separated by the monologue field, but both act on the
	 * same marriage field.
	 */
	public String getMarriage() {
		return marriage;
	}

	private String monologue;

	public String getMonologue() {
		return monologue;
	}

	public void setMonologue(String monologue) {
		this.monologue = monologue;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	/**
	 * 收入
	 */
	private String income;

	public String getIncome() {
		return income;
	}

	/**
	 * Independent of annual_income; neither setter touches the other field, so the two can hold
	 * different values.
	 */
	public void setIncome(String income) {
		this.income = income;
	}

	/**
	 * 地区
	 */
	private String province;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * 名字
	 */
	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 相册个数
	 */
	private int total_albums;

	public int getTotal_albums() {
		return total_albums;
	}

	public void setTotal_albums(int total_albums) {
		this.total_albums = total_albums;
	}

	/**
	 * 身高：如175
	 */
	private int height;

	/**
	 * Height as a whole number, e.g. 175 per the field comment; a missing value reads as 0.
	 */
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * 性格
	 */
	private String personalities;

	public String getPersonalities() {
		return personalities;
	}

	public void setPersonalities(String personalities) {
		this.personalities = personalities;
	}

	/**
	 * 是否为VIP
	 */
	private boolean vip = false;

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	/**
	 * 距离
	 */
	private String distance;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public enum SearchInfoType {
		Nomal, ADV
	}

	/**
	 * Public and defaulting to Nomal, so an entry that is never tagged reads as normal; only
	 * setInfoType or direct assignment makes it ADV.
	 */
	public SearchInfoType infoType = SearchInfoType.Nomal;

	public SearchInfoType getInfoType() {
		return infoType;
	}

	public void setInfoType(SearchInfoType infoType) {
		this.infoType = infoType;
	}

}
