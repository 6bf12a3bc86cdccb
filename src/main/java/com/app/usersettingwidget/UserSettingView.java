/*
 * Type the presenter talks to; it adds nothing to SettingWidgetView.
 */
package com.app.usersettingwidget;

public interface UserSettingView extends SettingWidgetView {
}
