/*
 * Compact user summary made only of public string fields, including age and height, which
 * UserSimpleB keeps as ints.
 */
package com.app.model.protocol.bean;

/**
 * 
 * @Description 短用户信息
 */
public class UserShortB {

	public String age;

	public String marriage;

	public String height;

	public String education;

	public String avatar_url;

	public String province;

	public String nickname;

	public String uid;
}
