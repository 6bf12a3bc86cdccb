/*
 * Lists followed users through the concerned widget. A back arrow sits on the left, and a refresh
 * icon on the right triggers the widget's pull-refresh. A progress dialog is opened by showEmpty
 * and dismissed by hideLoading.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.concernedwidget.ConcernedWidget;
import com.app.concernedwidget.FollowerView;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

// 关注用户
public class ConcernedActivity extends YFBaseActivity implements
		FollowerView {

	/**
	 * Read by the refresh listener, so initWidget must have set it before that button is used.
	 */
	public ConcernedWidget concernedWidget;

	@Override
	protected BaseWidget initWidget() {
		concernedWidget = (ConcernedWidget) findViewById(R.id.concerned_widget);
		concernedWidget.setWidgetView(this);
		concernedWidget.init();
		return concernedWidget;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//右边的刷新按钮
		setRightButtonIcon(R.drawable.refresh, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				concernedWidget.onPullRefresh();
			}
		});
		setTitle(R.string.concerned_title);
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		showProgressById(R.string.string_user_get_phone_check_num, true);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		dismissProgress();
	}

	@Override
	public void showMessage2(String msg) {
		// Only the base handling runs here, and no toast is added, unlike BottleActivity.
		super.showMessage2(msg);
	}
}
