/*
 * Host contract for login screens: messages, register and forgot-password navigation, and the
 * post-login start process.
 */
package com.app.login;

import com.app.model.LaunchProcess;
import com.app.ui.BaseView;

public interface LoginBaseView extends BaseView{
	void showError(String msg);
	void showToast(String msg);
	void openRegister();
	void openForgotPassword();
	LaunchProcess getStartProcess();
}
