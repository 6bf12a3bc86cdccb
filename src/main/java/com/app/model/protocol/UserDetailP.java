/*
 * Models one user's full profile and doubles as the local user table through ORMLite: each field
 * marked @DatabaseField becomes a column, uid is the primary key, and the albums and visitors
 * lists stay in memory only. Most fields are plain strings or flags with matching accessors,
 * though several have only a getter. Avatar audit and online states are raw ints compared against
 * fixed codes, and four long fields named as last-action times start at 0 until set.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.model.protocol.bean.VisitorB;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详细资料，同时是本地用户表
 */
public class UserDetailP extends BaseProtocol {
	/** 头像审核状态 */
	public enum AVATAR_AUTH {
		/**
		 * Codes for the avatar audit state; avatar_auth stores one of these numbers, so test it as
		 * avatar_auth == AVATAR_AUTH.AvatarOk.getValue(), which is 1. AvatarNull uses -1, so a
		 * never-set field holding 0 reads as AvatarWait, not AvatarNull.
		 */
		AvatarNull(-1), AvatarWait(0), AvatarOk(1), AvatarFail(2);

		/**
		 * Fixed per constant at construction and not equal to ordinal(): AvatarNull has ordinal 0
		 * but value -1, so every code is one less than its ordinal.
		 */
		private int value;

		AVATAR_AUTH(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * id = true makes uid the primary key, so two objects with the same uid map to the same table
	 * row.
	 */
	@DatabaseField(id = true)
	private String uid;

	@DatabaseField
	private String sid;

	/**
	 * Has a setter but no getter, so it can be written and persisted but not read back through
	 * this class.
	 */
	@DatabaseField
	private String login_name;

	@DatabaseField
	private String password;

	@DatabaseField
	private String nickname;

	@DatabaseField
	private String avatar;

	@DatabaseField
	private String big_avatar;

	/**
	 * Holds an AVATAR_AUTH code as a plain int; nothing here checks that it is one of -1, 0, 1 or
	 * 2.
	 */
	@DatabaseField
	private int avatar_auth;

	/**
	 * Stored as a raw int; this class defines no codes for its values.
	 */
	@DatabaseField
	private int sex;

	/**
	 * Kept as a String, like height and weight, so numeric sorting or comparison needs parsing
	 * first.
	 */
	@DatabaseField
	private String age;

	@DatabaseField
	private String birthday;

	@DatabaseField
	private String province;

	@DatabaseField
	private String city;

	@DatabaseField
	private String height;

	@DatabaseField
	private String weight;

	@DatabaseField
	private String blood_type;

	@DatabaseField
	private String education;

	@DatabaseField
	private String occupation;

	@DatabaseField
	private String income;

	@DatabaseField
	private String car;

	@DatabaseField
	private String house;

	@DatabaseField
	private String marriage;

	@DatabaseField
	private String will_child;

	@DatabaseField
	private String will_long_distance;

	@DatabaseField
	private String love_type;

	@DatabaseField
	private String will_premarital_sex;

	@DatabaseField
	private String will_parent;

	@DatabaseField
	private String charm_position;

	@DatabaseField
	private String dating_goal;

	/**
	 * love_point and sex_point have getters only, so once filled they cannot be changed through
	 * this class.
	 */
	@DatabaseField
	private String love_point;

	@DatabaseField
	private String sex_point;

	@DatabaseField
	private String interests;

	@DatabaseField
	private String personalities;

	@DatabaseField
	private String qq;

	@DatabaseField
	private String mobile;

	/**
	 * The only boxed flag: it is null when never set or loaded as null, and unboxing it into a
	 * boolean then throws NullPointerException.
	 */
	@DatabaseField
	private Boolean allow_mobile_show;

	/**
	 * The re_ fields are a separate group of stored strings; each re_min and re_max pair is kept
	 * independently, with no ordering check between a minimum and its maximum.
	 */
	@DatabaseField
	private String re_province;

	@DatabaseField
	private String re_city;

	@DatabaseField
	private String re_income;

	@DatabaseField
	private String re_min_age;

	@DatabaseField
	private String re_max_age;

	@DatabaseField
	private String re_min_height;

	@DatabaseField
	private String re_max_height;

	@DatabaseField
	private String re_education;

	@DatabaseField
	private String monologue;

	@DatabaseField
	private String constellation;

	/**
	 * discount_text and auth, like block and hasAvatar below, have only getters.
	 */
	@DatabaseField
	private String discount_text;

	@DatabaseField
	private String auth;

	/**
	 * The primitive boolean flags default to false for a new object, so an unset flag and a false
	 * one look the same.
	 */
	@DatabaseField
	private boolean vip;

	@DatabaseField
	private boolean followed;

	@DatabaseField
	private boolean block;

	@DatabaseField
	private boolean can_message;

	@DatabaseField
	private boolean can_view_contact;

	@DatabaseField
	private boolean can_view_follow_me;

	@DatabaseField
	private boolean can_view_online;

	@DatabaseField
	private boolean can_view_visitor;

	@DatabaseField
	private boolean hasAvatar;

	/**
	 * Read through getMobile_auth_status, which uses the get prefix even though the field is a
	 * boolean.
	 */
	@DatabaseField
	private boolean mobile_auth_status;

	/**
	 * Two getters, getidCard_auth_status and isIdcard_auth_status, both return this same field,
	 * and there is no setter.
	 */
	@DatabaseField
	private boolean idcard_auth_status;

	/** 1 在线 */
	@DatabaseField
	private int online_status;

	/**
	 * The total_ counters are stored ints; only total_albums has a setter, and none is derived
	 * from the size of albums or visitors.
	 */
	@DatabaseField
	private int total_albums;

	@DatabaseField
	private int total_followers;

	@DatabaseField
	private int total_follows;

	@DatabaseField
	private int total_visitors;

	/**
	 * honest is read-only here, while integrity has both accessors.
	 */
	@DatabaseField
	private int honest;

	@DatabaseField
	private int integrity;

	/**
	 * Not annotated, so this list is never written to the table; an object built by loading a row
	 * starts with it empty again.
	 */
	private List<AlbumPhotoB> albums = new ArrayList<AlbumPhotoB>();
	/**
	 * Also in memory only; with a getter but no setter, callers fill it by adding to the returned
	 * list.
	 */
	private List<VisitorB> visitors = new ArrayList<VisitorB>();
	/**
	 * The four last-...Time fields are longs that read 0 until set; this class gives them no unit
	 * and reads no clock itself.
	 */
	@DatabaseField
	private long lastEditNickNameTime;

	@DatabaseField
	private long lastEditProfileTime;

	@DatabaseField
	private long lastGotPKTime;

	@DatabaseField
	private long lastUploadAvatarTime;

	/**
	 * Returns the primary-key value, which is null on a fresh object until setUid runs.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getBig_avatar() {
		return big_avatar;
	}

	public void setBig_avatar(String big_avatar) {
		this.big_avatar = big_avatar;
	}

	public int getAvatar_auth() {
		return avatar_auth;
	}

	/**
	 * Accepts any int; pass an AVATAR_AUTH getValue() result to keep the field within the known
	 * codes.
	 */
	public void setAvatar_auth(int avatar_auth) {
		this.avatar_auth = avatar_auth;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBlood_type() {
		return blood_type;
	}

	public void setBlood_type(String blood_type) {
		this.blood_type = blood_type;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public String getHouse() {
		return house;
	}

	public void setHouse(String house) {
		this.house = house;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getWill_child() {
		return will_child;
	}

	public void setWill_child(String will_child) {
		this.will_child = will_child;
	}

	public String getWill_long_distance() {
		return will_long_distance;
	}

	public void setWill_long_distance(String will_long_distance) {
		this.will_long_distance = will_long_distance;
	}

	public String getLove_type() {
		return love_type;
	}

	public void setLove_type(String love_type) {
		this.love_type = love_type;
	}

	public String getWill_premarital_sex() {
		return will_premarital_sex;
	}

	public void setWill_premarital_sex(String will_premarital_sex) {
		this.will_premarital_sex = will_premarital_sex;
	}

	public String getWill_parent() {
		return will_parent;
	}

	public void setWill_parent(String will_parent) {
		this.will_parent = will_parent;
	}

	public String getCharm_position() {
		return charm_position;
	}

	public void setCharm_position(String charm_position) {
		this.charm_position = charm_position;
	}

	public String getDating_goal() {
		return dating_goal;
	}

	public void setDating_goal(String dating_goal) {
		this.dating_goal = dating_goal;
	}

	public String getLove_point() {
		return love_point;
	}

	public String getSex_point() {
		return sex_point;
	}

	public String getInterests() {
		return interests;
	}

	public void setInterests(String interests) {
		this.interests = interests;
	}

	public String getPersonalities() {
		return personalities;
	}

	public void setPersonalities(String personalities) {
		this.personalities = personalities;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Returns the boxed value, possibly null, so check it before using it in a condition.
	 */
	public Boolean getAllow_mobile_show() {
		return allow_mobile_show;
	}

	public void setAllow_mobile_show(Boolean allow_mobile_show) {
		this.allow_mobile_show = allow_mobile_show;
	}

	public String getRe_province() {
		return re_province;
	}

	public void setRe_province(String re_province) {
		this.re_province = re_province;
	}

	public String getRe_city() {
		return re_city;
	}

	public void setRe_city(String re_city) {
		this.re_city = re_city;
	}

	public String getRe_income() {
		return re_income;
	}

	public void setRe_income(String re_income) {
		this.re_income = re_income;
	}

	public String getRe_min_age() {
		return re_min_age;
	}

	public void setRe_min_age(String re_min_age) {
		this.re_min_age = re_min_age;
	}

	public String getRe_max_age() {
		return re_max_age;
	}

	public void setRe_max_age(String re_max_age) {
		this.re_max_age = re_max_age;
	}

	public String getRe_min_height() {
		return re_min_height;
	}

	public void setRe_min_height(String re_min_height) {
		this.re_min_height = re_min_height;
	}

	public String getRe_max_height() {
		return re_max_height;
	}

	public void setRe_max_height(String re_max_height) {
		this.re_max_height = re_max_height;
	}

	public String getRe_education() {
		return re_education;
	}

	public void setRe_education(String re_education) {
		this.re_education = re_education;
	}

	public String getMonologue() {
		return monologue;
	}

	public void setMonologue(String monologue) {
		this.monologue = monologue;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getDiscount_text() {
		return discount_text;
	}

	public String getAuth() {
		return auth;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public boolean isBlock() {
		return block;
	}

	public boolean isCan_message() {
		return can_message;
	}

	public void setCan_message(boolean can_message) {
		this.can_message = can_message;
	}

	public boolean isCan_view_contact() {
		return can_view_contact;
	}

	public void setCan_view_contact(boolean can_view_contact) {
		this.can_view_contact = can_view_contact;
	}

	public boolean isCan_view_follow_me() {
		return can_view_follow_me;
	}

	public void setCan_view_follow_me(boolean can_view_follow_me) {
		this.can_view_follow_me = can_view_follow_me;
	}

	public boolean isCan_view_online() {
		return can_view_online;
	}

	public void setCan_view_online(boolean can_view_online) {
		this.can_view_online = can_view_online;
	}

	public boolean isCan_view_visitor() {
		return can_view_visitor;
	}

	public void setCan_view_visitor(boolean can_view_visitor) {
		this.can_view_visitor = can_view_visitor;
	}

	public boolean isHasAvatar() {
		return hasAvatar;
	}

	public boolean getMobile_auth_status() {
		return mobile_auth_status;
	}

	public void setMobile_auth_status(boolean mobile_auth_status) {
		this.mobile_auth_status = mobile_auth_status;
	}

	/**
	 * Same field as isIdcard_auth_status; either name gives the same result.
	 */
	public boolean getidCard_auth_status() {
		return idcard_auth_status;
	}

	public boolean isIdcard_auth_status() {
		return idcard_auth_status;
	}

	/**
	 * Returns the raw int despite the is prefix; the field's comment marks 1 as online, so test
	 * isOnline_status() == 1.
	 */
	public int isOnline_status() {
		return online_status;
	}

	public int getTotal_albums() {
		return total_albums;
	}

	public void setTotal_albums(int total_albums) {
		this.total_albums = total_albums;
	}

	public int getTotal_followers() {
		return total_followers;
	}

	public int getTotal_follows() {
		return total_follows;
	}

	public int getTotal_visitors() {
		return total_visitors;
	}

	public int getHonest() {
		return honest;
	}

	public int getIntegrity() {
		return integrity;
	}

	public void setIntegrity(int integrity) {
		this.integrity = integrity;
	}

	public List<AlbumPhotoB> getAlbums() {
		return albums;
	}

	/**
	 * Stores the given reference without copying, so later edits to the caller's list show through
	 * getAlbums; passing null makes getAlbums return null.
	 */
	public void setAlbums(List<AlbumPhotoB> albums) {
		this.albums = albums;
	}

	/**
	 * Returns the live list, not a copy, so additions by the caller change this object's visitors.
	 */
	public List<VisitorB> getVisitors() {
		return visitors;
	}

	public long getLastEditNickNameTime() {
		return lastEditNickNameTime;
	}

	public void setLastEditNickNameTime(long lastEditNickNameTime) {
		this.lastEditNickNameTime = lastEditNickNameTime;
	}

	public long getLastEditProfileTime() {
		return lastEditProfileTime;
	}

	public void setLastEditProfileTime(long lastEditProfileTime) {
		this.lastEditProfileTime = lastEditProfileTime;
	}

	public long getLastGotPKTime() {
		return lastGotPKTime;
	}

	public void setLastGotPKTime(long lastGotPKTime) {
		this.lastGotPKTime = lastGotPKTime;
	}

	public long getLastUploadAvatarTime() {
		return lastUploadAvatarTime;
	}

	public void setLastUploadAvatarTime(long lastUploadAvatarTime) {
		this.lastUploadAvatarTime = lastUploadAvatarTime;
	}
}
