/*
 * Carries the list of NotifiesItemB message groups on top of BaseProtocol.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.NotifiesItemB;

import java.util.ArrayList;
import java.util.List;

/***
 * 消息页面
 * 
 * 
 */
public class NotifiesP extends BaseProtocol {
	// 消息对象列表
	private List<NotifiesItemB> message_groups;

	/**
	 * The field has no initializer, so the check always passes and an empty list is made.
	 * setMessage_groupsee replaces that list with the reference it is given.
	 */
	public NotifiesP() {
		if (null == message_groups) {
			message_groups = new ArrayList<NotifiesItemB>();
		}
	}

	public List<NotifiesItemB> getMessage_groups() {
		return message_groups;
	}

	public void setMessage_groupsee(List<NotifiesItemB> message_groups) {
		this.message_groups = message_groups;
	}
}
