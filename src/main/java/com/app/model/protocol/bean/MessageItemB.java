/*
 * Chat message model that serves both as an ORMLite row and as an in-memory item. Only its
 * DatabaseField-annotated fields are stored; the rest carry display state such as the message
 * type, read flag and formatted time. Sender direction is held as an int flag, which two setter
 * overloads and the is_self() check treat as 0 or 1. Answer options for question-style messages
 * hang off the answers list.
 */
package com.app.model.protocol.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class MessageItemB {

	/**
	 * @Description 消息类型
	 */
	public enum MessageType {
		MessageNormal, MessageTip, MessageGuide, MessageMedia, MessageSound, MessageGift, TopTip,

		Yf_Normal, Yf_Button, Yf_Answer, Yf_Wait,

		RedEnvelope, MessageAnswerTxt,

		text_notify
	}

	/** 0表示对方发送的，1表示自己发送 */
	private int is_self = 0;

	/**
	 * Not stored, and stays null until setAnswers runs.
	 */
	private List<MessageItemAnswerB> answers;

	/**
	 * Package-private with no annotation, so ORMLite does not store it, and classes outside this
	 * package reach it only through isIs_native and setIs_native.
	 */
	boolean is_native;

	public List<MessageItemAnswerB> getAnswers() {
		return answers;
	}

	public void setAnswers(List<MessageItemAnswerB> answers) {
		this.answers = answers;
	}

	private String gift_nam;

	private int gift_id;

	public int getGift_id() {
		return gift_id;
	}

	public void setGift_id(int gift_id) {
		this.gift_id = gift_id;
	}

	public String getGift_nam() {
		return gift_nam;
	}

	public void setGift_nam(String gift_nam) {
		this.gift_nam = gift_nam;
	}

	private boolean unpack;

	public boolean isUnpack() {
		return unpack;
	}

	public void setUnpack(boolean unpack) {
		this.unpack = unpack;
	}

	boolean msg_read = false;

	public boolean isMsg_read() {
		return msg_read;
	}

	public void setMsg_read(boolean msg_read) {
		this.msg_read = msg_read;
	}

	/**
	 * 数量
	 */
	private int quantity;

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * 消息类型
	 */
	public MessageType messageType = MessageType.MessageNormal;

	/**
	 * 发送者用户ID
	 */
	public String sender_uid;

	public String getSender_uid() {
		return sender_uid;
	}

	public void setSender_uid(String sender_uid) {
		this.sender_uid = sender_uid;
	}

	/**
	 * 接收者用户ID
	 */
	private String reveiver_uid;

	public String getReveiver_uid() {
		return reveiver_uid;
	}

	public void setReveiver_uid(String reveiver_uid) {
		this.reveiver_uid = reveiver_uid;
	}

	public boolean isIs_native() {
		return is_native;
	}

	public void setIs_native(boolean is_native) {
		this.is_native = is_native;
	}

	/**
	 * 缩略图
	 */
	@DatabaseField
	protected String thumbnail_url;

	/** 缩略图 */
	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}

	/**
	 * A persisted column, like thumbnail_url, qid, action, content_type, content and created_at.
	 * All other fields here are not stored, so they come back at their defaults when a row is
	 * read.
	 */
	@DatabaseField
	protected String chat_id;

	public String getChat_id() {
		return chat_id;
	}

	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}

	/**
	 * 信息长度
	 */
	private int duration;
	/**
	 * Preformatted time text; it starts non-null, is not stored, and changes only through
	 * setStrFormatedTime or direct assignment.
	 */
	public String strFormatedTime = "";

	/**
	 * 信息长度
	 */
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * 问题ID
	 */
	@DatabaseField
	protected String qid;

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	private String url;

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the raw int flag, which can differ from 0 and 1 if setIs_self(int) was given another
	 * value.
	 */
	public int getIs_self() {
		return is_self;
	}

	/**
	 * Stores any int as given, so a value such as 2 makes is_self() false; the boolean overload
	 * below only ever writes 0 or 1.
	 */
	public void setIs_self(int is_self) {
		this.is_self = is_self;
	}

	/**
	 * 动作
	 */
	@DatabaseField
	protected String action;

	/**
	 * 动作
	 */
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	private String hint;

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public String getStrFormatedTime() {
		return strFormatedTime;
	}

	public void setStrFormatedTime(String strFormatedTime) {
		this.strFormatedTime = strFormatedTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@DatabaseField
	protected String content_type;

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	/**
	 * 是否可点击
	 */
	private boolean can_click;

	/**
	 * Package-private getter with a public setter, so code outside this package can set can_click
	 * but cannot read it back.
	 */
	boolean isCan_click() {
		return can_click;
	}

	public void setCan_click(boolean can_click) {
		this.can_click = can_click;
	}

	/**
	 * True only when the stored flag equals 1; 0, and any other number set through
	 * setIs_self(int), count as sent by the other side.
	 */
	public boolean is_self() {
		return is_self == 1 ? true : false;
	}

	public void setIs_self(boolean is_self) {
		if (is_self) {
			this.is_self = 1;
		} else {
			this.is_self = 0;
		}
	}

	/**
	 * 消息文本
	 */
	@DatabaseField
	protected String content = "";

	/**
	 * 消息文本
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 消息时间
	 */
	@DatabaseField(index = true)
	protected int created_at = 0;

	/**
	 * 消息时间
	 */
	public int getCreated_at() {
		return created_at;
	}

	/**
	 * created_at is stored with index = true, so queries that filter or sort on it can use the
	 * index; as an int it is capped at Integer.MAX_VALUE.
	 */
	public void setCreated_at(int created_at) {
		this.created_at = created_at;
	}
}
