/*
 * Carries the question set for the match feature: the questions and their categories, a tip, and
 * whether yf_message may be edited. It also holds an invite message together with the number of
 * questions an invitee must answer.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.YfQuestionsB;
import com.app.model.protocol.bean.YfcategoriesB;

import java.util.List;

public class MatchQuestionsP extends BaseProtocol {
	// 能否修改yf_message
	private boolean can_edit_yf_message;
	// 提示：请再回答7道题目，然后才可以查找缘份!
	private String tip;
	// 邀请留言（需要被邀请人回答的问题数 > 0出现）
	private String invite_message;
	// 需要被邀请人回答的问题数
	private int need_question_num;
	// 问题列表
	private List<YfQuestionsB> questions;
	// 分类列表
	private List<YfcategoriesB> categories;

	public boolean isCan_edit_yf_message() {
		return can_edit_yf_message;
	}

	public void setCan_edit_yf_message(boolean can_edit_yf_message) {
		this.can_edit_yf_message = can_edit_yf_message;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * Both lists stay null until their setters run. Unlike AlbumsP and NotifiesP, no constructor
	 * here creates empty lists, so callers must check for null.
	 */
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

	/**
	 * Per the field comment, invite_message appears only when need_question_num is above 0. This
	 * class does not enforce that link.
	 */
	public int getNeed_question_num() {
		return need_question_num;
	}

	public void setNeed_question_num(int need_question_num) {
		this.need_question_num = need_question_num;
	}

}
