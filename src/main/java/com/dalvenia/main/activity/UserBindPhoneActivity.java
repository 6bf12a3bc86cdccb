/*
 * Hosts the phone-binding widget and turns its BindPhoneView callbacks into user feedback. The
 * validation result chooses between a success toast and an error toast. A finished bind shows the
 * returned message and closes the screen, while the back arrow closes it without binding. Messages
 * from showMessage2 go both to the superclass and to a bottom toast.
 */
package com.dalvenia.main.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userwidget.bindphone.BindPhoneView;
import com.app.userwidget.bindphone.UserBindPhoneWidget;
import com.dalvenia.main.R;

public class UserBindPhoneActivity extends YFBaseActivity implements BindPhoneView {

	private UserBindPhoneWidget userBindPhoneWidget;
	@Override
	protected BaseWidget initWidget() {
		userBindPhoneWidget=(UserBindPhoneWidget)this.findViewById(R.id.widget_user_bind_phone);
		userBindPhoneWidget.setWidgetView(this);
		userBindPhoneWidget.create();
		setTitle(R.string.string_user_set_title_mobile);
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserBindPhoneActivity.this.finish();
			}
		});
		return userBindPhoneWidget;
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showProgressById(R.string.string_user_get_phone_check_num, true);
	}
	@Override
	public void hideLoading() {
		super.hideLoading();
		this.dismissProgress();
	}
	@Override
	public void showMessage2(String msg) {
		super.showMessage2(msg);
		this.showBottomToast(msg);
	}
	@Override
	public void onPhoneValidated(boolean message) {
		// true picks the success string and false the error string; the flag is used for nothing
		// else.
		if (message) {
			this.showToastById(R.string.string_user_phone_success);
		} else {
			this.showToastById(R.string.string_user_phone_error);
		}

	}
	@Override
	public void showContent() {
		super.showContent();
		this.showToastById(R.string.string_user_net_error);
	}
	@Override
	public void onBindSuccess(String message) {
		// The toast is queued before finish, so it stays visible as the screen closes.
		this.showToast(message);
		this.finish();
	}

}
