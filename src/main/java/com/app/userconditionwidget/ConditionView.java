/*
 * Display callbacks for the partner-condition widget, adding a message variant and a way to close
 * the screen.
 */
package com.app.userconditionwidget;

import com.app.ui.BaseView;

public interface ConditionView  extends BaseView {
	void showMessage7(String message);
	void finish();
	

}
