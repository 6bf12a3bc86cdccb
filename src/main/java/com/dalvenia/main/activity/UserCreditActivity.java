/*
 * Hosts the credit settings widget and serves as its navigation target through
 * UserSettingCreditActions. Each open callback starts another activity with no extras:
 * UserInfoActivity, UserPhotoActivity, UserBindPhoneActivity or UserCheckIdActivity. The back
 * arrow finishes this activity, showEmpty shows a fixed literal message instead of a string
 * resource, and showContent shows the network error toast.
 */
package com.dalvenia.main.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.usersettingwidget.credit.UserSettingCreditActions;
import com.app.usersettingwidget.credit.UserSettingCreditWidget;
import com.dalvenia.main.R;

public class UserCreditActivity extends YFBaseActivity implements UserSettingCreditActions {
	/**
	 * Starts null and is assigned from the layout in initWidget.
	 */
	private UserSettingCreditWidget userCreditWidget = null;

	@Override
	protected BaseWidget initWidget() {
		userCreditWidget = (UserSettingCreditWidget) this.findViewById(R.id.user_setting_credit_widget);
		userCreditWidget.setWidgetView(this);
		userCreditWidget.create();
		setTitle(R.string.string_user_set_title_credit);
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserCreditActivity.this.finish();
			}
		});

		return userCreditWidget;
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
		this.showMessage("请求数据中");
	}

	@Override
	public void showContent() {
		super.showContent();
		this.showToastById(R.string.string_user_net_error);
	}

	@Override
	public void openInfo() {
		// This activity is not finished, so returning from the opened screen lands back here.
		openActivity(UserInfoActivity.class, null);
	}

	@Override
	public void openPostPhoto() {
		openActivity(UserPhotoActivity.class, null);
	}

	@Override
	public void openBindMobile() {
		openActivity(UserBindPhoneActivity.class, null);
	}

	@Override
	public void openIdentity() {
		openActivity(UserCheckIdActivity.class, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
