/*
 * Hosts the account settings widget with a title and a back arrow that finishes the activity. When
 * the widget calls openBindPhone, the phone-binding screen opens on top. hideLoading also
 * dismisses any progress dialog, and showEmpty shows a progress message by resource id.
 */
package com.dalvenia.main.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.usersettingwidget.account.AccountWidgetView;
import com.app.usersettingwidget.account.UserSettingAccountWidget;
import com.dalvenia.main.R;

public class UserAccountActivity extends YFBaseActivity implements AccountWidgetView {

	private UserSettingAccountWidget userAccountWidget;
	@Override
	protected BaseWidget initWidget() {
		userAccountWidget=(UserSettingAccountWidget)this.findViewById(R.id.user_setting_account_widget);
		userAccountWidget.setWidgetView(this);
		userAccountWidget.create();
		setTitle(R.string.string_user_set_title_account);
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserAccountActivity.this.finish();
			}
		});
		return userAccountWidget;
	}
	@Override
	public void showMessage2(String msg) {
		super.showMessage2(msg);
	}
	@Override
	public void hideLoading() {
		super.hideLoading();
		this.dismissProgress();
	}
	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showProgressById(R.string.string_user_saving, true);
	}
	@Override
	public void openBindPhone() {
		// Passing null sends no extras to the new screen, and this activity is not finished, so
		// back returns here.
		openActivity(UserBindPhoneActivity.class, null);
	}

}
