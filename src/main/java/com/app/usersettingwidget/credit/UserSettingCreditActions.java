/*
 * Callbacks a host screen implements so the credit widget can open its info, photo, mobile-binding
 * and identity screens.
 */
package com.app.usersettingwidget.credit;

import com.app.ui.BaseView;

public interface UserSettingCreditActions extends BaseView {

    public void openInfo();

    public void openPostPhoto();

    public void openBindMobile();

    public void openIdentity();
}
