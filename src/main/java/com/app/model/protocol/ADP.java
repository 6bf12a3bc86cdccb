/*
 * Extends BaseProtocol with a single list of ADB items, which stays null until setList stores one.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.ADB;

import java.util.List;

public class ADP extends BaseProtocol {
	private List<ADB> list = null;

	public List<ADB> getList() {
		return list;
	}

	public void setList(List<ADB> list) {
		this.list = list;
	}
}
