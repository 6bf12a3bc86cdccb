/*
 * The base for server replies: an int error code with a reason and a URL, readable only through
 * getters.
 */
package com.app.model.protocol;

import java.io.Serializable;

/**
 * 所有接口返回数据的基类
 */
public class BaseProtocol implements Serializable {
	/**
	 * Each constant carries its int code, for example -2 for ErrorFeeGuide. getValue lets callers
	 * compare a constant with getError.
	 */
	public enum Error {
		ErrorNone(0), ErrorGeneral(-1), ErrorFeeGuide(-2), ErrorForbidden(-3);

		private int value;

		Error(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private int error;
	private String error_reason;
	private String error_url;

	public int getError() {
		return error;
	}

	public String getError_reason() {
		return error_reason;
	}

	public String getError_url() {
		return error_url;
	}
}
