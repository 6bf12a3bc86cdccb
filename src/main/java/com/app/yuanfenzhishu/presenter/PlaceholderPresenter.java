/*
 * Presenter with no view and no resources: getView returns null and releaseLoader does nothing.
 */
package com.app.yuanfenzhishu.presenter;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;

public class PlaceholderPresenter extends BasePresenter {

    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return null;
    }
}
