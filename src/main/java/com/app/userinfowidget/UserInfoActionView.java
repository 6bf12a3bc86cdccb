package com.app.userinfowidget;

import com.app.ui.BaseView;

/**
 * Extends the base view with a second toast call and a request to close.
 */
public interface UserInfoActionView extends BaseView{
	void showToast2(String toast);
	void finish();
}
