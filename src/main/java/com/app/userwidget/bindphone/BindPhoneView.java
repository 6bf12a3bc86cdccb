/*
 * Callbacks the bind-phone presenter uses to report phone validation and bind success.
 */
package com.app.userwidget.bindphone;

import com.app.ui.BaseView;

public interface BindPhoneView extends BaseView {

    void onPhoneValidated(boolean valid);

    void onBindSuccess(String msg);
}
