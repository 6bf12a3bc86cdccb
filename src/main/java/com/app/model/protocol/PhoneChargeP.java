/*
 * States whether the user can recharge and gives the recharge address. can_recharge starts false
 * and recharge_url stays null until set, so an unset response reads as not rechargeable.
 */
package com.app.model.protocol;

/***
 * 用户充值详情
 * 
 */
public class PhoneChargeP extends BaseProtocol {
	/**
	 * 是否能充值
	 */
	private boolean can_recharge = false;

	/**
	 * 充值地址
	 */
	private String recharge_url;

	public boolean isCan_recharge() {
		return can_recharge;
	}

	public void setCan_recharge(boolean can_recharge) {
		this.can_recharge = can_recharge;
	}

	public String getRecharge_url() {
		return recharge_url;
	}

	public void setRecharge_url(String recharge_url) {
		this.recharge_url = recharge_url;
	}

}
