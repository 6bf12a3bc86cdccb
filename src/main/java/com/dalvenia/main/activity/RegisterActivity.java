/*
 * Drives the registration screen: the widget with id widget_register does the work and reports
 * back through the RegisterBaseView callbacks implemented here. The loading indicator starts in
 * afterCreate and is cleared with dismissProgress when a message, an error or hideLoading arrives.
 * getStartProcess supplies a RegisterProcess to the base activity, and the title-bar button
 * switches to the login screen.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.model.LaunchProcess;
import com.app.register.RegisterBaseView;
import com.app.register.RegisterWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;
import com.dalvenia.main.loginprocess.RegisterProcess;

public class RegisterActivity extends YFBaseActivity implements RegisterBaseView{

	RegisterWidget registerWidget;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		setTitle(R.string.reg_title);
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		showLoading();
	}

	@Override
	protected void initData() {
		super.initData();

		setRightButtonTextRes(R.string.reg_login, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens login and then finishes this activity, so pressing back from login does
				// not return to registration.
				openActivity(LoginActivity.class, null);
				finish();
			}
		});
	}

	@Override
	protected BaseWidget initWidget() {
		registerWidget = (RegisterWidget) findViewById(R.id.widget_register);
		registerWidget.setWidgetView(this);
		registerWidget.create();
		return registerWidget;
	}

	@Override
	public void showMessage3(String msg) {
		showBottomToast(msg);
		this.dismissProgress();
	}

	@Override
	public void showError(String error) {
		showBottomToast(error);
		this.dismissProgress();
	}

	@Override
	public LaunchProcess getStartProcess() {
		return new RegisterProcess();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		// A back press finishes the screen and is consumed; every other key falls through to the
		// superclass handler.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			back = true;
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showMessageById(R.string.string_user_get_phone_check_num);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		this.dismissProgress();
	}

}
