/*
 * Adds countdown display, bound-status display and submit enabling to BindPhoneView.
 */
package com.app.userwidget.bindphone;

public interface BindPhoneWidgetView extends BindPhoneView{
    void showCountdown(int time);
    void showMobileAuth(int mobileAuth, String mobile);
    void enableSubmitButton();
}
