/*
 * Extends UserSimpleB with one group flag, false until set.
 */
package com.app.model.protocol.bean;

/**
 * 关注我的人
 */
public class FollowerB extends UserSimpleB {
	private boolean group;

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}
}
