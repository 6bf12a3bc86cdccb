/*
 * Minimal presenter for the message settings panel. It only keeps the view so getView can return
 * it, and it has no loaders to release.
 */
package com.app.usersettingwidget.message;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;

public class UserSettingMessagePresenter extends BasePresenter {

    private UserSettingMessageView view;

    public UserSettingMessagePresenter(UserSettingMessageView iview) {
        this.view=iview;
    }

    @Override
    public BaseView getView() {
        return view;
    }


    @Override
    public void releaseLoader() {

    }

}
