/*
 * Bundles the string parameters of a WeChat payment request; with only getters and no constructor
 * or setters assigning them, each field stays null until filled from outside these methods.
 */
package com.app.model.protocol;

/**
 * 微信支付参数
 */
public class PaymentWX extends BaseProtocol {
	private String appid;
	private String noncestr;
	private String package_value;
	private String partnerid;
	private String prepayid;
	private String sign;
	private String timestamp;

	public String getAppid() {
		return appid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getPackage_value() {
		return package_value;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
