/*
 * Hosts the identity check widget with a title and a back arrow that finishes the activity. The
 * widget's validation callbacks each map to one toast: onNameEmpty to the name warning and
 * onIdEmpty to the id warning. Messages passed to showMessage2 reach both the superclass and a
 * toast, and showContent also shows the network error toast.
 */
package com.dalvenia.main.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userwidget.idcard.IdCardView;
import com.app.userwidget.idcard.UserCheckIdWidget;
import com.dalvenia.main.R;

public class UserCheckIdActivity extends YFBaseActivity implements IdCardView {

	private UserCheckIdWidget userCheckIdWidget;
	@Override
	protected BaseWidget initWidget() {
		userCheckIdWidget=(UserCheckIdWidget)this.findViewById(R.id.widget_user_check_id);
		userCheckIdWidget.setWidgetView(this);
		userCheckIdWidget.create();
		// The title and back arrow are set only after the widget has been created.
		setTitle(R.string.string_user_set_title_id);
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserCheckIdActivity.this.finish();
			}
		});
		return userCheckIdWidget;
	}
	@Override
	public void hideLoading() {
		super.hideLoading();
		this.dismissProgress();
	}
	@Override
	public void showMessage2(String msg) {
		super.showMessage2(msg);
		this.showToast(msg);
	}
	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showProgressById(R.string.string_user_get_phone_check_num, true);
	}
	@Override
	public void showContent() {
		super.showContent();
		this.showToastById(R.string.string_user_net_error);
	}
	@Override
	public void onNameEmpty() {
		showToastById(R.string.name_wrong);
	}
	@Override
	public void onIdEmpty() {
		showToastById(R.string.id_wrong);
	}

}
