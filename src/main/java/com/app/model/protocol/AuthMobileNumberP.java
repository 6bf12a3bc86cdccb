/*
 * Returns only the mobile_auth state, an int whose documented values are 0, 1 and 2.
 */
package com.app.model.protocol;

/**
 * 绑定手机
 * 
 * 
 */
public class AuthMobileNumberP extends BaseProtocol {
	/** 手机认证:0:未认证,1:认证中,2:已经认证 **/
	private int mobile_auth;

	public int getMobile_auth() {
		return mobile_auth;
	}

	public void setMobile_auth(int mobile_auth) {
		this.mobile_auth = mobile_auth;
	}

}
