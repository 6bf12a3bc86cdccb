/*
 * A response holder that pairs a list of Yf_YuanFensB records with one Yf_UserB on top of
 * BaseProtocol. The getter hands back the stored list itself, so a caller that changes that list
 * changes this object's state.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.Yf_UserB;
import com.app.model.protocol.bean.Yf_YuanFensB;

import java.util.List;

public class Yf_YuanFensP extends BaseProtocol {
	private List<Yf_YuanFensB> yuanfens;
	public List<Yf_YuanFensB> getYuanfens() {
		return yuanfens;
	}

	public void setYuanfens(List<Yf_YuanFensB> yuanfens) {
		this.yuanfens = yuanfens;
	}

	public Yf_UserB getUser() {
		return user;
	}

	public void setUser(Yf_UserB user) {
		this.user = user;
	}

	private Yf_UserB user;
}
