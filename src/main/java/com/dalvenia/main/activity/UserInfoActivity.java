/*
 * Edits the user's profile through the widget with id user_info_widget. Every way out of the
 * screen, whether the back arrow, the right text button or the hardware back key, calls
 * initLeftButton, which casts the widget's presenter to UserInfoPresenter and submits the profile.
 * The activity closes only when the widget calls showToast2, which finishes it and shows the given
 * message as a long toast.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userinfowidget.UserInfoActionView;
import com.app.userinfowidget.UserInfoPresenter;
import com.app.userinfowidget.UserInfoWidget;
import com.dalvenia.main.R;

/**
 * 用户信息
 */
public class UserInfoActivity extends YFBaseActivity implements UserInfoActionView {

	private UserInfoWidget userInfoWidget;

	@Override
	protected BaseWidget initWidget() {
		userInfoWidget = (UserInfoWidget) this.findViewById(R.id.user_info_widget);
		userInfoWidget.setWidgetView(this);
		userInfoWidget.create();
		return userInfoWidget;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitle(R.string.string_user_set_title_info);

		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initLeftButton();
			}
		});

		setRightButtonText("保存", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initLeftButton();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void showMessage2(String msg) {
		super.showMessage2(msg);
	}

	@Override
	public void showContent() {
		super.showContent();
		this.pollNetwork(R.string.string_user_net_error, 1);
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showProgressById(R.string.string_user_saving, true);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		this.dismissProgress();
	}

	@Override
	public void showToast2(String message) {
		this.finish();
		Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			initLeftButton();
		}
		// Returns true for every key, not just back, so no key event reaches the superclass or the
		// default back handling.
		return true;
	}

	/**
	 * Requires initWidget to have run so userInfoWidget is set, and getPresenter must return a
	 * UserInfoPresenter or the cast throws.
	 */
	private void initLeftButton() {
		UserInfoPresenter presenter = (UserInfoPresenter) userInfoWidget.getPresenter();
		presenter.submitUserInfo();
	}
}
