/*
 * Shows a user's details with an extra ad widget. It answers the details widget by opening the
 * report, album and gift screens for the target user, and by showing toasts whose text falls back
 * to a string resource when the given message is empty.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.app.activity.PhotoActivity;
import com.app.activity.YFBaseActivity;
import com.app.activity.base.ImageDisplayer;
import com.app.adwidget.ADWidget;
import com.app.details.DetailView;
import com.app.details.DetailsWidget;
import com.app.model.entity.IndexedUser;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.bean.ADB;
import com.app.ui.BaseWidget;
import com.app.util.Logger;
import com.dalvenia.main.R;

public class DetailsActivity extends YFBaseActivity implements DetailView {
	private DetailsWidget detailsWidget = null;
	private ADWidget adWidget;
	private ImageDisplayer imageLoader;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
	}

	@Override
	protected BaseWidget initWidget() {
		detailsWidget = (DetailsWidget) findViewById(R.id.widget_details);
		detailsWidget.setWidgetView(this);
		detailsWidget.init();
		adWidget = (ADWidget) findViewById(R.id.widget_ad);
		// The ad widget is registered alongside the returned details widget and initialised
		// without being given a view.
		addWidget(adWidget);
		adWidget.init();
		return detailsWidget;
	}

	@Override
	public void showReportScreen(String uid) {
		// Logged only when Logger.enabled is set. The report screen then receives a UserStatus
		// holding just the uid.
		if (Logger.enabled) Logger.infoTagged("Details", "report:" + uid);
		UserStatus form = new UserStatus();
		form.setUid(uid);
		openActivity(UserreportActivity.class, form);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 关闭当前的Activity
		boolean handled;
		// A back key-down finishes the screen directly, and other keys are passed on.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void openAlbumForm(IndexedUser form) {
		openActivity(PhotoActivity.class, form);
	}

	@Override
	public void showGreetSuccess(String msg) {
		// Example: an empty or null msg shows details_greet_success, and any other text is shown
		// as given. The five methods below follow the same rule.
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.details_greet_success) : msg);
	}

	@Override
	public void showGreetFailure(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.details_greet_fail) : msg);
	}

	@Override
	public void showFavoriteSuccess(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.details_follow_success) : msg);
	}

	@Override
	public void showFavoriteFailure(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.details_follow_fail) : msg);
	}

	@Override
	public void showBlacklistSuccess(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.details_black_success) : msg);
	}

	@Override
	public void showBlacklistFailure(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.details_black_fail) : msg);
	}

	@Override
	public void showEmpty() {
		// The base showEmpty is not called here. The method only opens the loading dialog that
		// hideLoading dismisses.
		showProgressById(R.string.details_loading, true);
	}

	@Override
	public UserStatus getParamForm() {
		return (UserStatus) getParam();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen reloads the detail-position ad. The
		// image displayer is rebuilt each time too.
		adWidget.loadPosition(ADB.ADPosition.DETAIL);
		imageLoader = new ImageDisplayer(R.drawable.avatar_default);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event goes to the details widget, and its return value decides whether the
		// activity consumed it.
		return detailsWidget.onTouchEvent(event);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		dismissProgress();
	}

	@Override
	public void openGift(String uid) {
		UserStatus uf = new UserStatus();
		uf.setUid(uid);
		openActivity(GiftShopActivity.class, uf);
	}
}
