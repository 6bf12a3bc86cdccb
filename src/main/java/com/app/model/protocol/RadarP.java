/*
 * Holds one page of nearby-user results: current_page, total_pages and per_page counters plus a
 * linked list of RadarUserB entries.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RadarUserB;

import java.util.LinkedList;

/**
 * 雷达附近的人
 */
public class RadarP extends BaseProtocol {
	private int current_page;
	private int total_pages;
	private int per_page;
	private LinkedList<RadarUserB> list = new LinkedList<RadarUserB>();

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

	public LinkedList<RadarUserB> getList() {
		return list;
	}

	/**
	 * Takes a LinkedList rather than any List and stores that reference as is, replacing the empty
	 * default.
	 */
	public void setList(LinkedList<RadarUserB> list) {
		this.list = list;
	}
}
