/*
 * Presenter for the web widget that has no view of its own and hands out the requester's current
 * session as the page bridge.
 */
package com.app.webwidget;

import com.app.activity.base.BasePresenter;
import com.app.net.Session;
import com.app.ui.BaseView;

public class WebPresenter extends BasePresenter {
  @Override
  public void releaseLoader() {
  }

  @Override
  public BaseView getView() {
    return null;
  }

  public Session getBridge(){
    Session session = getRequester().getCurrentUser();
    return session;
  }

}
