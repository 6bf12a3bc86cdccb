/*
 * Carries what is needed to fill in a red envelope payment. That covers the allowed range from
 * min_amount to max_amount, the amount already paid, the wallet balance and the recipient uid. It
 * also holds default content text, a tip and the supported payment types.
 */
package com.app.model.protocol;

/**
 * 获取红包支付信息
 * 
 * 
 */
public class RedEnvelopeFillP extends BaseProtocol {
	/** 红包的取值范围是(min_amount，max_amount) **/
	private String tip;
	/** 可接受的最小金额 **/
	private float min_amount;
	/** 用户UID **/
	private String uid;
	/** 系统默认给出的祝福语或金额说明数据 **/
	private String content;
	/** 已支付金额 **/
	private float pay_amount;
	/** 当前可用的赠送金额上限 **/
	private float max_amount;
	/** 钱包余额 **/
	private float wallet_balance;
	/** 支付支持项 **/
	private String[] payment_types;

	/**
	 * Amounts are floats, so a value such as 0.1 is held only approximately. Nothing here checks
	 * that min_amount is below max_amount or that either fits the wallet balance.
	 */
	public float getMin_amount() {
		return min_amount;
	}

	public void setMin_amount(float min_amount) {
		this.min_amount = min_amount;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(float pay_amount) {
		this.pay_amount = pay_amount;
	}

	public float getMax_amount() {
		return max_amount;
	}

	public void setMax_amount(float max_amount) {
		this.max_amount = max_amount;
	}

	public float getWallet_balance() {
		return wallet_balance;
	}

	public void setWallet_balance(float wallet_balance) {
		this.wallet_balance = wallet_balance;
	}

	/**
	 * Returns the stored array itself, so edits made by the caller change this object.
	 */
	public String[] getPayment_types() {
		return payment_types;
	}

	public void setPayment_types(String[] payment_types) {
		this.payment_types = payment_types;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
