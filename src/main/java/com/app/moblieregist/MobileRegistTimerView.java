/*
 * Registration view that can also start the verification-code countdown.
 */
package com.app.moblieregist;

/**
 * 手机号注册界面
 *
 */
public abstract interface MobileRegistTimerView extends MobileRegistView{

    void startCountDown();

}
