/*
 * Presenter-facing calls for showing user data and reporting a wrong old password.
 */
package com.app.usersettingwidget.account;

import com.app.model.protocol.UserDetailP;

public interface UserSettingAccountView extends AccountWidgetView {
	void setUserSettingAccoutData(UserDetailP currUser);

	void showOldPasswordError();
}
