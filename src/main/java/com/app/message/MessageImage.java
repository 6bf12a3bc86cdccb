/*
 * An empty BaseWidget: every lifecycle hook does nothing, getPresenter returns null, and its
 * protected constructor passes a null Context to the superclass.
 */
package com.app.message;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class MessageImage extends BaseWidget{

    @Override
    protected void initViews() {

    }

    @Override
    public void setWidgetView(BaseView iview) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    protected MessageImage() {
        super(null);
    }
}
