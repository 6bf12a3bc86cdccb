/*
 * Holds one page of sent-gift results: paging counters, a total_quantity figure and the list of
 * sent items, all set and read through plain accessors.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GiftSendItemB;

import java.util.ArrayList;
import java.util.List;

/**
 * 送出的礼物列表
 */
public class GiftSendP extends BaseProtocol {
	private int current_page;
	private int total_pages;
	private int per_page;
	/**
	 * A separately stored count; nothing in this class derives it from the items in list or keeps
	 * the two in step.
	 */
	private int total_quantity;
	private List<GiftSendItemB> list = new ArrayList<GiftSendItemB>();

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

	public int getTotal_quantity() {
		return total_quantity;
	}

	public void setTotal_quantity(int total_quantity) {
		this.total_quantity = total_quantity;
	}

	public List<GiftSendItemB> getList() {
		return list;
	}

	/**
	 * Stores the caller's list reference without copying, replacing the empty default list.
	 */
	public void setList(List<GiftSendItemB> list) {
		this.list = list;
	}
}
