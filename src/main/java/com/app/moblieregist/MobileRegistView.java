/*
 * Messages, errors and closing used by the phone registration screen.
 */
package com.app.moblieregist;

import com.app.ui.BaseView;

/**
 * 手机注册界面
 *
 */
public abstract interface MobileRegistView extends BaseView{

    void showMessage5(String message);
    void showError(String msg);
    void finish();
}
