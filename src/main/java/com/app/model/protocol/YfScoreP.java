/*
 * Carries the YfScoreB list used for a question's answer picker; the list is null until setList
 * stores it.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.YfScoreB;

import java.util.List;

/**
 * 
 * 题目的答案picker
 */
public class YfScoreP extends BaseProtocol {

	private List<YfScoreB> list;

	public List<YfScoreB> getList() {
		return list;
	}

	public void setList(List<YfScoreB> list) {
		this.list = list;
	}

}
