/*
 * Host contract the widget forwards to for picking an avatar image and showing errors.
 */
package com.app.userwidget;

import com.app.net.ResultCallback;
import com.app.ui.BaseView;

public interface UserMainView extends BaseView {
	  public void requestImage(ResultCallback<String> requestDataCallback);
	  public void showError(String error_reason);

}
