/*
 * Holds one page of the message list: MessageUserB entries with paging counters, expire_at and
 * now_at ints, a total of unaccepted items, an unread count for unpaid group messages, and a list
 * of AdvBaseInfo ads.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AdvBaseInfo;
import com.app.model.protocol.bean.MessageUserB;

import java.util.ArrayList;
import java.util.List;

/***
 * 消息页面list
 * 
 * 
 */
public class MessageUsersP extends BaseProtocol {

	/**
	 * Sample values in the trailing comments: 101 entries at 10 per page give 11 pages. Per the
	 * note, paging applies only when there are more than 10 entries.
	 */
	private int expire_at;// 242237,
	private int now_at;// 1398347569,
	private int total_pages;// 11,
	private int current_page;// 1,
	private int total_entries;// 101,
	private int per_page;// 10,//总共多少页，当前页和单页显示多少条信息（仅限于人数超过10条的时候分页）
	private List<MessageUserB> list;// 消息列表

	/** 未接受总数 */
	private int total_unaccepted_num;
	/** 未付费公会消息未读数 **/
	private int unpaid_group_unread_num = -1;

	/** 大牌广告view **/
	private List<AdvBaseInfo> media_list;

	/**
	 * list has no initializer, so the check always passes and an empty list is created; getList
	 * stays non-null unless setList stores null. media_list gets no such default and is null until
	 * set.
	 */
	public MessageUsersP() {
		if (null == list) {
			list = new ArrayList<MessageUserB>();
		}
	}

	public List<AdvBaseInfo> getMedia_list() {
		return media_list;
	}

	public void setMedia_list(List<AdvBaseInfo> media_list) {
		this.media_list = media_list;
	}

	/**
	 * unpaid_group_unread_num starts at -1, not 0, so a value that was never set can be told apart
	 * from a real count of zero.
	 */
	public int getUnpaid_group_unread_num() {
		return unpaid_group_unread_num;
	}

	public void setUnpaid_group_unread_num(int unpaid_group_unread_num) {
		this.unpaid_group_unread_num = unpaid_group_unread_num;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public void setTotal_pages(int total_pages) {
		this.total_pages = total_pages;
	}

	public int getCurrent_page() {
		return current_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public int getTotal_entries() {
		return total_entries;
	}

	public void setTotal_entries(int total_entries) {
		this.total_entries = total_entries;
	}

	public List<MessageUserB> getList() {
		return list;
	}

	public void setList(List<MessageUserB> list) {
		this.list = list;
	}

	public int getTotal_unaccepted_num() {
		return total_unaccepted_num;
	}

	public void setTotal_unaccepted_num(int total_unaccepted_num) {
		this.total_unaccepted_num = total_unaccepted_num;
	}

	public int getPer_page() {
		return per_page;
	}

	public void setPer_page(int per_page) {
		this.per_page = per_page;
	}

	public int getExpire_at() {
		return expire_at;
	}

	public void setExpire_at(int expire_at) {
		this.expire_at = expire_at;
	}

	public int getNow_at() {
		return now_at;
	}

	public void setNow_at(int now_at) {
		this.now_at = now_at;
	}

}
