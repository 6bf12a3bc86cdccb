/*
 * Hosts the widget with id widget_user_info_monologue, with a title and a back arrow that finishes
 * the activity. When the widget reports a length error through showLengthError, an alert dialog
 * with one button is shown. Other messages go to the superclass and a toast, and showEmpty shows a
 * saving progress message.
 */
package com.dalvenia.main.activity;

import android.app.AlertDialog;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userinfowidget.monologue.MonologueBaseView;
import com.app.userinfowidget.monologue.UserMonologueWidget;
import com.dalvenia.main.R;

public class UserMonologueActivity extends YFBaseActivity implements
		MonologueBaseView {

	private UserMonologueWidget userMonologueWidget;

	@Override
	protected BaseWidget initWidget() {
		userMonologueWidget = (UserMonologueWidget) this
				.findViewById(R.id.widget_user_info_monologue);
		userMonologueWidget.setWidgetView(this);
		userMonologueWidget.create();
		setTitle(R.string.string_user_set_title_monologue);
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserMonologueActivity.this.finish();
			}
		});
		return userMonologueWidget;
	}

	@Override
	public void showLengthError() {
		// The negative button has a null listener, so tapping it only dismisses the dialog.
		new AlertDialog.Builder(UserMonologueActivity.this).setTitle("字数不够ʾ")
				.setMessage("最少要15字")
				.setNegativeButton("确定", null).create().show();
	}

	@Override
	public void showMessage2(String msg) {
		super.showMessage2(msg);
		this.showToast(msg);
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
	public void showContent() {
		super.showContent();
		this.showToastById(R.string.string_user_net_error);
	}

}
