/*
 * Carries a list of YfQuestionsB under the name questions plus a per_page value, with no
 * current_page or total_pages counters.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.YfQuestionsB;

import java.util.ArrayList;
import java.util.List;

/**
 * 缘分问题列表
 */
public class YfQuestionP extends BaseProtocol {
	private int per_page;
	private List<YfQuestionsB> questions = new ArrayList<YfQuestionsB>();

	public int getPer_page() {
		return per_page;
	}

	public void setPer_page(int per_page) {
		this.per_page = per_page;
	}

	public List<YfQuestionsB> getQuestions() {
		return questions;
	}

	/**
	 * Stores the reference without copying.
	 */
	public void setQuestions(List<YfQuestionsB> questions) {
		this.questions = questions;
	}
}
