/*
 * The view type the message presenter holds; it only narrows UserSettingMessageUi.
 */
package com.app.usersettingwidget.message;

public interface UserSettingMessageView extends UserSettingMessageUi {
}
