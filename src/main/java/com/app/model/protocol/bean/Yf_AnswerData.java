/*
 * Pairs one Yf_YuanFensB with one Yf_UserB; both are null until set and are reached through
 * getYuanFensB and getUser.
 */
package com.app.model.protocol.bean;

/**
 * 答案详情
 */
public class Yf_AnswerData {

	public Yf_YuanFensB getYuanFensB() {
		return yuanFensB;
	}

	public void setYuanFensB(Yf_YuanFensB yuanFensB) {
		this.yuanFensB = yuanFensB;
	}

	public Yf_UserB getUser() {
		return user;
	}

	public void setUser(Yf_UserB user) {
		this.user = user;
	}

	private Yf_YuanFensB yuanFensB;
	private Yf_UserB user;

}
