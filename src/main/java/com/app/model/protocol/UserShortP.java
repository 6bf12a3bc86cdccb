/*
 * Carries one list of UserShortB items, which is null until setList stores one.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.UserShortB;

import java.util.List;

public class UserShortP extends BaseProtocol {
	private List<UserShortB> list;

	public List<UserShortB> getList() {
		return list;
	}

	public void setList(List<UserShortB> list) {
		this.list = list;
	}

}
