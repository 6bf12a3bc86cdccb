/*
 * Holds a login name and password, plus save-password and auto-login flags that both default to
 * true.
 */
package com.app.model.bean;

public class LoginB {
    /**
     * 登录名
     */
    public String userName = "";
    /**
     * 登录密码
     */
    public String password = "";
    /**
     * 是否保存密码
     */
    public boolean savePassword = true;
    /**
     * 是否自动登录
     */
    public boolean autoLogin = true;
}
