/*
 * Question-invitation payload holding candidate questions and categories, the invite message, a
 * tip, a need_question_num count and a can_edit_yf_message switch. Nothing here compares the size
 * of questions with need_question_num, so any such check falls to callers.
 */
package com.app.model.protocol.bean;

import java.util.List;

/**
 *
 * @Description 默契试答题信息
 */
public class Yf_InvateQuestionB {

	/**
	 * 开关
	 */
	private boolean can_edit_yf_message;
	public boolean isCan_edit_yf_message() {
		return can_edit_yf_message;
	}

	public void setCan_edit_yf_message(boolean can_edit_yf_message) {
		this.can_edit_yf_message = can_edit_yf_message;
	}

	public List<YfQuestionsB> getQuestions() {
		return questions;
	}

	public void setQuestions(List<YfQuestionsB> questions) {
		this.questions = questions;
	}

	public List<YfcategoriesB> getCategories() {
		return categories;
	}

	public void setCategories(List<YfcategoriesB> categories) {
		this.categories = categories;
	}

	public String getInvite_message() {
		return invite_message;
	}

	public void setInvite_message(String invite_message) {
		this.invite_message = invite_message;
	}

	public int getNeed_question_num() {
		return need_question_num;
	}

	public void setNeed_question_num(int need_question_num) {
		this.need_question_num = need_question_num;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	private List<YfQuestionsB> questions;
	private List<YfcategoriesB> categories;
	private String invite_message;
	/**
	 * An int count defaulting to 0, so a payload that never sets it reads as needing zero
	 * questions.
	 */
	private int need_question_num;
	private String tip;

}
