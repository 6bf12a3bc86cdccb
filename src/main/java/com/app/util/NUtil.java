/*
 * Loads the native util library at class initialization and declares two native overloads.
 */
package com.app.util;

public class NUtil {
	static {
		try {
			System.loadLibrary("util");
		} catch (Exception e) {
		}

	}

	public static native String getData(String params);

	public static native void getData(Object params);

}
