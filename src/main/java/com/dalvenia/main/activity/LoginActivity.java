/*
 * Hosts the login widget, which is given this activity through both attachView and setWidgetView.
 * Loading is shown as soon as the screen is created and dismissed on hideLoading, on error and on
 * destroy. getStartProcess supplies the widget with a fresh StartProcess. The register screen
 * replaces login, while forgot-password opens on top of it, so back returns to login. The back key
 * finishes the screen.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.activity.YFBaseActivity;
import com.app.login.LoginBaseView;
import com.app.login.LoginWidget;
import com.app.model.LaunchProcess;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;
import com.dalvenia.main.loginprocess.StartProcess;

public class LoginActivity extends YFBaseActivity implements LoginBaseView {

	private LoginWidget loginWidget = null;

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		showLoading();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected BaseWidget initWidget() {
		loginWidget = (LoginWidget) findViewById(R.id.widget_login);
		loginWidget.attachView(this);
		loginWidget.setWidgetView(this);
		return loginWidget;
	}

	@Override
	public void showEmpty() {
		// Does not call super; it shows the "logging in" string instead.
		showMessage(getStringRes(R.string.login_being));
	}

	@Override
	public void showError(String msg) {
		this.dismissProgress();
		showToast(msg);
	}

	@Override
	public LaunchProcess getStartProcess() {
		// A new instance on every call, so no state is shared between calls.
		return new StartProcess();
	}

	@Override
	public void openRegister() {
		openActivity(RegisterActivity.class, null);
		// Finished after opening register so login is not left underneath it.
		this.finish();
	}

	@Override
	public void openForgotPassword() {
		openActivity(ForgotPassWordActivity.class, null);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		dismissProgress();
	}

	@Override
	protected void onDestroy() {
		// Closes any progress dialog still showing before the activity is torn down.
		dismissProgress();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly and consumes the event; other keys get default
		// handling.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
