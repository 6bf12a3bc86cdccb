/*
 * Carries one MessageUserB as message, which starts null and stays null until setMessage supplies
 * one.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MessageUserB;

/**
 * 拾取漂流瓶
 * 
 * 
 */
public class BottleGetterP extends BaseProtocol {
	private MessageUserB message = null;

	public MessageUserB getMessage() {
		return message;
	}

	public void setMessage(MessageUserB message) {
		this.message = message;
	}
}
