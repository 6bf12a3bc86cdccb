/*
 * Carries one page of chat history plus flags that decide what the chat screen allows.
 * total_pages, current_page, per_page and total_entries describe the paging, and the messages sit
 * in list. Booleans control messaging, media use, the question prompt and the input box. Expiry is
 * given by expires_at and tip.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MessageItemB;
import com.app.model.protocol.bean.TipsItemB;

import java.util.List;

/***
 * 聊天记录 service
 * 
 * 
 */
public class MessageP extends BaseProtocol {
	/**
	 * The paging fields start at 0 and can_message at false. The trailing comments show sample
	 * values: 184 entries at 10 per page round up to 19 pages.
	 */
	private int total_pages = 0; // 19, 总页数
	private int current_page = 0; // 1, 当前页码
	private int per_page = 0; // 10, 单页显示数量
	private int total_entries = 0; // 184, 分页总数量
	private boolean can_message = false; // true, 是否可以聊天
	/**
	 * Null until setList runs, so callers must check before iterating.
	 */
	private List<MessageItemB> list = null;
	/** 消息过期日期 **/
	private int expires_at;
	/** 消息过期提示 **/
	private String tip;
	/** 是否可以发语音，图片，视频 **/
	private boolean can_use_media;
	private List<TipsItemB> tips;
	/**
	 * Package-private, unlike the fields around it, so same-package code can reach it directly.
	 */
	boolean show_send_question;
	private boolean need_answer_question;
	/** 是否显示底部输入框 **/
	private boolean show_input_box = true;
	
	

	/**
	 * show_input_box is the only flag here that starts true, so the input box shows unless false
	 * is set. The other booleans default to false.
	 */
	public boolean isShow_input_box() {
		return show_input_box;
	}

	public void setShow_input_box(boolean show_input_box) {
		this.show_input_box = show_input_box;
	}

	public boolean isNeed_answer_question() {
		return need_answer_question;
	}

	public void setNeed_answer_question(boolean need_answer_question) {
		this.need_answer_question = need_answer_question;
	}

	public boolean isShow_send_question() {
		return show_send_question;
	}

	public void setShow_send_question(boolean show_send_question) {
		this.show_send_question = show_send_question;
	}

	public List<TipsItemB> getTips() {
		return tips;
	}

	public void setTips(List<TipsItemB> tips) {
		this.tips = tips;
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

	public boolean isCan_message() {
		return can_message;
	}

	public void setCan_message(boolean can_message) {
		this.can_message = can_message;
	}

	public List<MessageItemB> getList() {
		return list;
	}

	public void setList(List<MessageItemB> list) {
		this.list = list;
	}

	public int getExpires_at() {
		return expires_at;
	}

	public void setExpires_at(int expires_at) {
		this.expires_at = expires_at;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public boolean isCan_use_media() {
		return can_use_media;
	}

	public void setCan_use_media(boolean can_use_media) {
		this.can_use_media = can_use_media;
	}

}
