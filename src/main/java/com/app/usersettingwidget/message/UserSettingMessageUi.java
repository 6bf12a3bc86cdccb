/*
 * Host-facing view contract for the message panel; it adds nothing to BaseView.
 */
package com.app.usersettingwidget.message;

import com.app.ui.BaseView;

public interface UserSettingMessageUi extends BaseView {
}
