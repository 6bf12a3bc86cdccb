/*
 * Callbacks a host screen implements so the discovery widget can hand it row taps, loading state
 * and the online-search grant.
 */
package com.app.foundwidget;

import com.app.ui.BaseView;

public interface FoundWidgetActions extends BaseView {
    public void onShake();
    public void onFollbottleClicked();
    public void onSearchOnlineAllowed();
    public void onYfzsClicked();
    @Override
    public void showLoading();
    public void onGiftClicked();
    public void initRightButton();
    public void cancelRetry();
}
