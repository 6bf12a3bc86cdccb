/*
 * Holds a user's mobile number and ID card number with an int auth state for each, plus the name
 * on the ID card.
 */
package com.app.model.protocol;

public class UserMobileIdcardP extends BaseProtocol {
	private String mobile;
	/**
	 * Both auth fields are ints that default to 0. AuthMobileNumberP documents the mobile_auth
	 * values 0, 1 and 2, but this class applies no range.
	 */
	private int mobile_auth;
	private String idcard;
	private int idcard_auth;
	private String idcard_name;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getMobile_auth() {
		return mobile_auth;
	}

	public void setMobile_auth(int mobile_auth) {
		this.mobile_auth = mobile_auth;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public int getIdcard_auth() {
		return idcard_auth;
	}

	public void setIdcard_auth(int idcard_auth) {
		this.idcard_auth = idcard_auth;
	}

	public String getIdcard_name() {
		return idcard_name;
	}

	public void setIdcard_name(String idcard_name) {
		this.idcard_name = idcard_name;
	}

}
