/*
 * Holds one page of the gift shop reply: paging counters, a balance and the gift list, each read
 * and where a setter exists written through plain accessors.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GiftB;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物商店
 */
public class GiftP extends BaseProtocol {
	private int current_page;
	private int total_pages;
	private int per_page;
	/** 红豆余额 */
	private int money;
	/**
	 * Starts as an empty list, so getList returns non-null until setList is given null.
	 */
	private List<GiftB> list = new ArrayList<GiftB>();

	public int getCurrent_page() {
		return current_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	/**
	 * Named getTotal_page although it returns total_pages and its setter is setTotal_pages; use
	 * these exact names.
	 */
	public int getTotal_page() {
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

	public int getMoney() {
		return money;
	}

	public List<GiftB> getList() {
		return list;
	}

	public void setList(List<GiftB> list) {
		this.list = list;
	}
}
