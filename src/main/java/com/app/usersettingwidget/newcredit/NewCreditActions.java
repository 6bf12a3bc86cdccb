/*
 * Callbacks a host implements so the new credit panel can open its four improvement screens.
 */
package com.app.usersettingwidget.newcredit;

import com.app.ui.BaseView;

public interface NewCreditActions extends BaseView {

    public void openComplete();

    public void openUpload();

    public void openIdCard();

    public void openMobile();
}
