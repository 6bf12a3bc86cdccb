/*
 * Holds one page of UserSimpleB entries with current_page, total_pages and per_page counters, all
 * exposed through plain getters and setters.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.UserSimpleB;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表（推荐、搜索、在线、摇一摇、PK）
 */
public class UsersP extends BaseProtocol {
	private int current_page;
	private int total_pages;
	private int per_page;
	private List<UserSimpleB> list = new ArrayList<UserSimpleB>();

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

	public List<UserSimpleB> getList() {
		return list;
	}

	/**
	 * Stores the given reference as is; setting null makes getList return null instead of the
	 * empty default.
	 */
	public void setList(List<UserSimpleB> list) {
		this.list = list;
	}
}
