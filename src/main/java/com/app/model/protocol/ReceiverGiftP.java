/*
 * Returns one page of received gifts with paging counts, the total quantity, the total gift
 * amount, the withdrawable amount and a domains array.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.ReceiverGiftB;

import java.util.List;

/**
 * 获取收到的礼物列表
 * 
 */
public class ReceiverGiftP extends BaseProtocol {

	/**
	 * Sample values in the trailing comments are 19 pages, a quantity of 20, page 1 and 10 per
	 * page.
	 */
	private int total_pages;// : 19,
	private int total_quantity;// : 20
	private int total_entries;
	private int current_page;// : 1, 当前页
	private int per_page;// : 10, 单页显示条数
	private int total_amount;// 礼物总金额
	private int withdraw_amout;// 可提现金额
	private String[] domains;
	private List<ReceiverGiftB> list;

	public int getTotal_pages() {
		return total_pages;
	}

	public void setTotal_pages(int total_pages) {
		this.total_pages = total_pages;
	}

	public int getTotal_quantity() {
		return total_quantity;
	}

	public void setTotal_quantity(int total_quantity) {
		this.total_quantity = total_quantity;
	}

	public int getTotal_entries() {
		return total_entries;
	}

	public void setTotal_entries(int total_entries) {
		this.total_entries = total_entries;
	}

	/**
	 * getTotal_page and setTotal_page are a second accessor pair over total_pages, so both names
	 * read and write the same field. For example, setTotal_page(5) makes getTotal_pages() return
	 * 5.
	 */
	public int getTotal_page() {
		return total_pages;
	}

	public void setTotal_page(int total_page) {
		this.total_pages = total_page;
	}

	public int getCurrent_page() {
		return current_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public int getPer_page() {
		return per_page;
	}

	public void setPer_page(int per_page) {
		this.per_page = per_page;
	}

	public int getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(int total_amount) {
		this.total_amount = total_amount;
	}

	/**
	 * Both money amounts are ints, so they hold only whole numbers.
	 */
	public int getWithdraw_amout() {
		return withdraw_amout;
	}

	public void setWithdraw_amout(int withdraw_amout) {
		this.withdraw_amout = withdraw_amout;
	}

	/**
	 * The domains array and the gift list are returned and stored by reference, so changes made
	 * through either side show up in this object.
	 */
	public String[] getDomains() {
		return domains;
	}

	public void setDomains(String[] domains) {
		this.domains = domains;
	}

	public List<ReceiverGiftB> getList() {
		return list;
	}

	public void setList(List<ReceiverGiftB> list) {
		this.list = list;
	}

}
