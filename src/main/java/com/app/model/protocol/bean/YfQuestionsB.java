/*
 * One question record: an int id, content text, a list of YfAnswersB options, int fields
 * answer_selected and question_selected, and the flags contrast_answer and is_expends. Values are
 * stored as set; the ints default to 0 and the list to null.
 */
package com.app.model.protocol.bean;

import java.util.List;

public class YfQuestionsB {
	private boolean contrast_answer;
	public boolean isContrast_answer() {
		return contrast_answer;
	}
	public void setContrast_answer(boolean contrast_answer) {
		this.contrast_answer = contrast_answer;
	}
	public int getAnswer_selected() {
		return answer_selected;
	}
	public void setAnswer_selected(int answer_selected) {
		this.answer_selected = answer_selected;
	}
	public int getQuestion_selected() {
		return question_selected;
	}
	public void setQuestion_selected(int question_selected) {
		this.question_selected = question_selected;
	}
	public boolean isIs_expends() {
		return is_expends;
	}
	public void setIs_expends(boolean is_expends) {
		this.is_expends = is_expends;
	}
	public List<YfAnswersB> getAnswers() {
		return answers;
	}
	public void setAnswers(List<YfAnswersB> answers) {
		this.answers = answers;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	private int answer_selected;
	private int question_selected;
	/**
	 * Package-private with no modifier, unlike its neighbours, so same-package code can write it
	 * directly without calling setIs_expends.
	 */
	boolean is_expends;
	private List<YfAnswersB> answers;
	private int id;
	private String content;

}
