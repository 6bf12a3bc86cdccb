/*
 * Pairs an answer string with a reply_msg string; MessageItemB keeps a list of these in its
 * answers field.
 */
package com.app.model.protocol.bean;

public class MessageItemAnswerB {
	private String answer;
	private String reply_msg;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getReply_msg() {
		return reply_msg;
	}

	public void setReply_msg(String reply_msg) {
		this.reply_msg = reply_msg;
	}

}
