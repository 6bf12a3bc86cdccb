/*
 * Callbacks a host implements so the settings widget can delegate credit, account, update-result
 * and progress display to it.
 */
package com.app.usersettingwidget;

import com.app.model.protocol.SoftVersionP;
import com.app.net.AppContext;
import com.app.ui.BaseView;

public interface SettingWidgetView extends BaseView {

	void showCredit();

	void showAccount();

	void showSoftVersion(AppContext appContext, SoftVersionP result);

	void showProgress();
}
