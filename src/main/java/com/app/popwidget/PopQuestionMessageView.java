/*
 * Contract for a host that shows success and error messages to the user.
 */
package com.app.popwidget;

import com.app.ui.BaseView;

public interface PopQuestionMessageView extends BaseView {
	
	public void showMessage(String msg);
	public void showError(String msg);
}
