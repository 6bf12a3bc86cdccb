/*
 * Calls the account widget forwards to its host: toasts and opening phone binding.
 */
package com.app.usersettingwidget.account;

import com.app.ui.BaseView;

public interface AccountWidgetView extends BaseView {

	void showToast(String message);

	void openBindPhone();
}
