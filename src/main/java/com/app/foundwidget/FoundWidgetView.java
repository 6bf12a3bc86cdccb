/*
 * Adds the two calls the presenter uses to return the online-search check result.
 */
package com.app.foundwidget;

public interface FoundWidgetView extends FoundWidgetActions {
    public void showUpgradeDialog();
    public void getAbilitiesSuccess();
}
