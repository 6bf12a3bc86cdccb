/*
 * Calls a forgot-password host implements to show reset results, server errors and an empty-number
 * prompt.
 */
package com.app.findpassword;

import com.app.ui.BaseView;

public interface ForgotPassWordView extends BaseView {
    public void showResult(String msg);
    public void showError(String msg);
    public void showPhoneInputError(String msg);
}
