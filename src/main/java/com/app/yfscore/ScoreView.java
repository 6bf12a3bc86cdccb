/*
 * Screen-state callbacks for loading, empty and network-error states, dialog dismissal and toasts.
 */
package com.app.yfscore;

import com.app.ui.BaseView;

public interface ScoreView extends BaseView {

    public void showLoadingView();

    public void hideLoadingView();

    public void showEmpty4();

    public void showNetError();

    public void dismissDialog();

    public void showToastMessage();

}
