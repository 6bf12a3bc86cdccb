/*
 * Read-only holder for a numeric score, a description text and a YfActionsB value, since no
 * setters are declared.
 */
package com.app.model.protocol.bean;

/**
 * 缘分结果
 */
public class YfScoreB {
	private int score;
	private String desc;
	private YfActionsB actions;

	public int getScore() {
		return score;
	}

	public String getDesc() {
		return desc;
	}

	public YfActionsB getActions() {
		return actions;
	}
}
