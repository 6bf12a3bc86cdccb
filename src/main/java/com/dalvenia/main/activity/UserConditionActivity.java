/*
 * Hosts the widget with id user_condition_widget and gives it a title, a back arrow that finishes
 * the activity and a right-hand text button. Saving is started here, by casting the widget's
 * presenter to UserConditionPresenter and calling submit. Results come back through showMessage7
 * as a toast, and showEmpty shows a progress message.
 */
package com.dalvenia.main.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userconditionwidget.ConditionView;
import com.app.userconditionwidget.UserConditionPresenter;
import com.app.userconditionwidget.UserConditionWidget;
import com.dalvenia.main.R;

public class UserConditionActivity extends YFBaseActivity implements ConditionView {
	private UserConditionWidget userConditionWidget;
	@Override
	protected BaseWidget initWidget() {
		userConditionWidget=(UserConditionWidget)this.findViewById(R.id.user_condition_widget);
		userConditionWidget.setWidgetView(this);
		userConditionWidget.create();
		setTitle(R.string.string_user_set_title_condition);
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserConditionActivity.this.finish();
			}
		});
		setRightButtonText("保存", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast assumes getPresenter returns a UserConditionPresenter; any other
				// presenter type throws ClassCastException when the button is clicked.
				UserConditionPresenter presenter=(UserConditionPresenter)userConditionWidget.getPresenter();
				presenter.submit();
			}
		});
		return userConditionWidget;
	}
	
	@Override
	public void showMessage2(String msg) {
		super.showMessage2(msg);
	}

	@Override
	public void showLoading() {
		super.showLoading();
	}

	@Override
	public void showContent() {
		super.showContent();
		this.showToastById(R.string.string_user_net_error);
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
	public void showMessage7(String message) {
		showToast(message);
	}

}
