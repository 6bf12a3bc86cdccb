/*
 * Holds one page of visitor entries with paging counters and a total_entries count, each set and
 * read through plain accessors.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.VisitorB;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客列表
 */
public class VisitorsP extends BaseProtocol {
	private int current_page;
	private int total_pages;
	private int per_page;
	/**
	 * Stored separately from list; nothing here keeps it equal to list.size(), so the two can
	 * differ.
	 */
	private int total_entries;
	private List<VisitorB> list = new ArrayList<VisitorB>();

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

	public List<VisitorB> getList() {
		return list;
	}

	/**
	 * Replaces the empty default with the caller's list reference, without copying.
	 */
	public void setList(List<VisitorB> list) {
		this.list = list;
	}
}
