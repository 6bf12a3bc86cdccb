/*
 * One page of a follower list, with paging figures, a follower count, a viewing flag and the
 * entries.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.FollowerB;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 */
public class FollowersP extends BaseProtocol {
	/**
	 * The paging figures are plain stored ints; nothing here derives one from another, so
	 * total_pages is not computed from total_entries and per_page.
	 */
	private int current_page;
	private int total_pages;
	private int per_page;
	private int total_entries;
	private int followers_num;
	private boolean can_view_follow_me;
	/**
	 * list starts as an empty ArrayList, so it is non-null unless setList is given null. getList
	 * returns the live list, not a copy.
	 */
	private List<FollowerB> list = new ArrayList<FollowerB>();

	public int getCurrent_page() {
		return current_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public void setTotal_pages(int total_pages) {
		this.total_pages = total_pages;
	}

	public int getPer_page() {
		return per_page;
	}

	public void setPer_page(int per_page) {
		this.per_page = per_page;
	}

	public int getTotal_entries() {
		return total_entries;
	}

	public void setTotal_entries(int total_entries) {
		this.total_entries = total_entries;
	}

	public int getFollowers_num() {
		return followers_num;
	}

	public boolean isCan_view_follow_me() {
		return can_view_follow_me;
	}

	public void setCan_view_follow_me(boolean can_view_follow_me) {
		this.can_view_follow_me = can_view_follow_me;
	}

	public List<FollowerB> getList() {
		return list;
	}

	public void setList(List<FollowerB> list) {
		this.list = list;
	}
}
