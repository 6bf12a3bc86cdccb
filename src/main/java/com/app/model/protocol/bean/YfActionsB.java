/*
 * Holds four independent boolean switches, send_question, answer_question, mail and show_answers,
 * each false until set; no method here reads one flag to change another.
 */
package com.app.model.protocol.bean;

public class YfActionsB {

	private boolean send_question;
	public boolean isSend_question() {
		return send_question;
	}
	public void setSend_question(boolean send_question) {
		this.send_question = send_question;
	}
	public boolean isAnswer_question() {
		return answer_question;
	}
	public void setAnswer_question(boolean answer_question) {
		this.answer_question = answer_question;
	}
	public boolean isMail() {
		return mail;
	}
	public void setMail(boolean mail) {
		this.mail = mail;
	}
	public boolean isShow_answers() {
		return show_answers;
	}
	public void setShow_answers(boolean show_answers) {
		this.show_answers = show_answers;
	}
	/**
	 * Declared after their accessors, and like send_question these default to false.
	 */
	private boolean answer_question;
	private boolean mail;
	private boolean show_answers;
}
