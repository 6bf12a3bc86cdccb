/*
 * Holds eight boolean permission flags on top of BaseProtocol. Four say whether another user's
 * online state, visitor traces, follow list and contact details may be viewed. The other four
 * cover searching online users and viewing shake, radar and love-story data.
 */
package com.app.model.protocol;

/**
 * 个人信息权限
 */
public class AbilitiesB extends BaseProtocol{
	/** 在线状态查看 */
	private boolean can_view_online;
	/** 浏览痕迹查看 */
	private boolean can_view_visitor;
	/** 收藏列表查看 */
	private boolean can_view_follow_me;
	/** 联系方式查看 */
	private boolean can_view_contact;
	
	/** 筛选在线用户 */
	private boolean can_search_online;
	/** 查看用户摇一摇数据 */
	private boolean can_view_shake;
	/** 查看用户雷达数据 */
	private boolean can_view_radar;
	/** 查看用户表白数据 */
	private boolean can_view_love_story;
	
	/**
	 * Each getter uses the is prefix and keeps the field's underscore name, so every accessor pair
	 * maps to exactly one field. A flag that is never set reads false.
	 */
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
	public boolean isCan_view_follow_me() {
		return can_view_follow_me;
	}
	public void setCan_view_follow_me(boolean can_view_follow_me) {
		this.can_view_follow_me = can_view_follow_me;
	}
	public boolean isCan_view_contact() {
		return can_view_contact;
	}
	public void setCan_view_contact(boolean can_view_contact) {
		this.can_view_contact = can_view_contact;
	}
	/**
	 * These search and view-data flags are stored independently of the four view flags above, and
	 * nothing in this class links one flag to another.
	 */
	public boolean isCan_search_online() {
		return can_search_online;
	}
	public void setCan_search_online(boolean can_search_online) {
		this.can_search_online = can_search_online;
	}
	public boolean isCan_view_shake() {
		return can_view_shake;
	}
	public void setCan_view_shake(boolean can_view_shake) {
		this.can_view_shake = can_view_shake;
	}
	public boolean isCan_view_radar() {
		return can_view_radar;
	}
	public void setCan_view_radar(boolean can_view_radar) {
		this.can_view_radar = can_view_radar;
	}
	public boolean isCan_view_love_story() {
		return can_view_love_story;
	}
	public void setCan_view_love_story(boolean can_view_love_story) {
		this.can_view_love_story = can_view_love_story;
	}
}
