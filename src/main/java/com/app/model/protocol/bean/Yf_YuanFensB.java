/*
 * Record that ties a question id, qid, to two user ids, question_uid and answer_uid, together with
 * the list of YfQuestionsB asked and a YfScoreB result. qid is a String here while YfQuestionsB.id
 * is an int, so matching the two needs a conversion.
 */
package com.app.model.protocol.bean;

import java.util.List;

public class Yf_YuanFensB {

	private String qid;

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getQuestion_uid() {
		return question_uid;
	}

	public void setQuestion_uid(String question_uid) {
		this.question_uid = question_uid;
	}

	public String getAnswer_uid() {
		return answer_uid;
	}

	public void setAnswer_uid(String answer_uid) {
		this.answer_uid = answer_uid;
	}

	public List<YfQuestionsB> getQuestions() {
		return questions;
	}

	public void setQuestions(List<YfQuestionsB> questions) {
		this.questions = questions;
	}

	public YfScoreB getResult() {
		return result;
	}

	public void setResult(YfScoreB result) {
		this.result = result;
	}

	private String question_uid;
	private String answer_uid;
	private List<YfQuestionsB> questions;
	private YfScoreB result;

}
