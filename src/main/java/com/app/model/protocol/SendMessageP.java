/*
 * Carries the reply to sending a message: the chat id, the content and thumbnail strings, and a
 * can_message flag.
 */
package com.app.model.protocol;

/**
 * 发送消息返回
 */
public class SendMessageP extends BaseProtocol {
	private String chat_id;
	private String content;
	private String thumbnail_url;
	/**
	 * A primitive, so it reads false until set; there is no separate unset state to tell apart
	 * from false.
	 */
	private boolean can_message;

	public String getChat_id() {
		return chat_id;
	}

	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}

	public boolean isCan_message() {
		return can_message;
	}

	public void setCan_message(boolean can_message) {
		this.can_message = can_message;
	}
}
