/*
 * Shows the user's main page through UserMainWidget, plus an ad widget loaded for the PROFILE ad
 * position. initWidget returns the main widget, while the ad widget is added separately with
 * addWidget before its own create and loadPosition calls. Image requests from the widget go to the
 * inherited crop flow with CropActivity and an argument of 0.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.adwidget.ADWidget;
import com.app.model.CacheCleaner;
import com.app.model.protocol.bean.ADB;
import com.app.net.ResultCallback;
import com.app.ui.BaseWidget;
import com.app.userwidget.UserMainView;
import com.app.userwidget.UserMainWidget;
import com.dalvenia.main.R;

public class UserMainActivity extends CameraActivity implements UserMainView {
	private UserMainWidget userMainWidget = null;
	private ADWidget adWidget;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		// Registers with the shared CacheCleaner during content setup, after the superclass step.
		CacheCleaner.getInstance().register(this);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected BaseWidget initWidget() {
		userMainWidget = (UserMainWidget) findViewById(R.id.user_widget_view);
		userMainWidget.setWidgetView(this);
		userMainWidget.create();
		adWidget = (ADWidget) this.findViewById(R.id.widget_ad);
		addWidget(adWidget);
		adWidget.create();
		adWidget.loadPosition(ADB.ADPosition.PROFILE);
		return userMainWidget;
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
	public void showError(String msg) {
		showToast(msg);
	}

	@Override
	public void requestImage(ResultCallback<String> callback) {
		this.requestCrop(callback, CropActivity.class, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * The body is empty and the superclass version is not called, so nothing happens here on a
	 * session change.
	 */
	@Override
	protected void onSessionChanged() {

	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showMessage("请稍侯");
	}

}
