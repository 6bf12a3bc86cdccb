/*
 * Settings screen that wires a UserSettingWidget to this activity as its SettingWidgetView. It
 * turns the widget's requests into navigation to the credit or account screens, a version-check
 * result, or a progress message. The title and back arrow are set inside initWidget, together with
 * starting the widget.
 */
package com.dalvenia.main.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.YFBaseActivity;
import com.app.model.protocol.SoftVersionP;
import com.app.net.AppContext;
import com.app.ui.BaseWidget;
import com.app.usersettingwidget.SettingWidgetView;
import com.app.usersettingwidget.UserSettingWidget;
import com.app.widget.DialogHelper;
import com.dalvenia.main.R;

/**
 * 设置Activity
 */
public class UserSettingActivity extends YFBaseActivity implements SettingWidgetView{

	private UserSettingWidget userSettingWidget;
	
	
	@Override
	protected BaseWidget initWidget() {
		userSettingWidget = (UserSettingWidget) findViewById(R.id.user_setting_widget);
		userSettingWidget.setWidgetView(this);
		userSettingWidget.start();
		setTitle(R.string.string_user_set_title_setting);
		
		setLeftButtonIcon(R.drawable.back_arrow, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		return userSettingWidget;
	}

	@Override
	public void showCredit() {
		openActivity(UserCreditActivity.class, null);
	}

	@Override
	public void showAccount() {
		openActivity(UserAccountActivity.class, null);
	}

	@Override
	public void showSoftVersion(AppContext appController,final SoftVersionP obj) {
		// A null version result only shows the up-to-date toast; otherwise the update dialog is
		// built from the app context and the returned SoftVersionP.
		if (obj == null) {
			showToastById(R.string.user_setting_main_update_latest);
		} else {
			DialogHelper.getInstance().showUpdateTipDialog(appController, obj);
		}
	}

	@Override
	public void showProgress() {
		// Reports a version check in progress as a message rather than a progress dialog.
		showMessageById(R.string.user_setting_main_update_loading);
	}

}
