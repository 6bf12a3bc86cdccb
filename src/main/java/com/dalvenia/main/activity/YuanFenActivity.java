/*
 * Main matching screen that hosts a YuanfenWidget and an ad widget loaded for the home position.
 * afterCreate sets the title, registers the activity with CacheCleaner, adds a top-right button to
 * UserConditionActivity and makes the centre title open the widget's popup. A network failure is
 * shown through showLoading, which reveals the network_error panel with a settings button.
 * Reconnecting hides that panel and refreshes the list, as a session change does. While search is
 * open, the back key acts through the left title button.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.app.activity.YFBaseActivity;
import com.app.adwidget.ADWidget;
import com.app.model.CacheCleaner;
import com.app.model.UserManager;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.bean.ADB;
import com.app.ui.BaseWidget;
import com.app.yuanfen.YuanfenView;
import com.app.yuanfen.YuanfenWidget;
import com.dalvenia.main.R;

public class YuanFenActivity extends YFBaseActivity implements YuanfenView {
	
	/**
	 * Assigned in initWidget; the title click, session-change and network callbacks all rely on it
	 * afterwards.
	 */
	private YuanfenWidget yuanfenWidget = null;
	private ADWidget adWidget = null;

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitle(R.string.app_title);
		CacheCleaner.getInstance().setCurrentActivity(this);
		
		setRightButtonIcon(R.drawable.iv_yf_top, new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openActivity(UserConditionActivity.class, null);
			}
		});
		showRingButton();
		findViewById(R.id.txt_top_center).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				yuanfenWidget.showPopup();
			}
		});
		
	}


	@Override
	protected BaseWidget initWidget() {
		yuanfenWidget = (YuanfenWidget) findViewById(R.id.widget_yuanfen);
		yuanfenWidget.setWidgetView(this);
		yuanfenWidget.start();
		
		adWidget = (ADWidget) findViewById(R.id.widget_ad);
		// Registers the ad widget with the base activity in addition to the main widget returned
		// below.
		addWidget(adWidget);
		adWidget.start();
		// Ads are requested for the home position only after the widget has been started.
		adWidget.loadPosition(ADB.ADPosition.HOME);
		
		refreshView();
		
		return yuanfenWidget;
	}
	
	@Override
	protected void onSessionChanged() {
		super.onSessionChanged();
		yuanfenWidget.startRefresh();
	}

	@Override
	protected void onNetworkConnected() {
		super.onNetworkConnected();
		View v = findViewById(R.id.network_error);
		// Refreshes only when the error panel is showing, so a reconnect without an earlier
		// failure does not reload data.
		if (v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
			yuanfenWidget.startRefresh();
		}
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	public void getDataSuccess() {
		dismissProgress();
		
	}

	
	@Override
	public void openProfile(String uid) {
		UserStatus uf = new UserStatus();
		uf.setUid(uid);
		this.openActivity(DetailsActivity.class, uf);
	}

	@Override
	public void showLoading() {
		// Handles the no-network state: closes any progress dialog, shows the error panel and
		// points its button at the wireless settings.
		dismissProgress();
		View v = findViewById(R.id.network_error);
		v.setVisibility(View.VISIBLE);
		Button btnNetError = (Button) v.findViewById(R.id.btn_network_error);
		btnNetError.setText(R.string.net_unable_open_netsetting_onpage);
		btnNetError.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openWirelessSettings();
				v.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
		// Returns true when the key was consumed here, otherwise whatever the base dispatch
		// returns.
		boolean result = false;
		// while search is open, back acts like the left title button
		if (keyCode == KeyEvent.KEYCODE_BACK && UserManager.getInstance().searchOpen) {
			Button btn = getLeftButton();
			btn.performClick();
			result = true;
		} else {
			result = super.dispatchKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void showWarning(String message) {
		showToast(TextUtils.isEmpty(message) ? getStringRes(R.string.app_great_success_default) : message);
	}
	
	/**
	 * Uses the default text when the message is empty, then always appends the
	 * app_great_success_first string, so an empty message yields the default string followed by
	 * that suffix.
	 */
	public void showNotice(String message) {
		if (TextUtils.isEmpty(message)) {
			message = getStringRes(R.string.app_great_success_default);
		}
		message += getStringRes(R.string.app_great_success_first);
		showToast(message);
	}
	
	@Override
	public void showEmpty() {
		super.showEmpty();
		// Opens a progress dialog that dismissProgress in hideLoading closes.
		showProgressById(R.string.string_user_get_phone_check_num, true);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		dismissProgress();
	}
	
	/**
	 * Called from initWidget and on every resume; it has no body in this screen.
	 */
	@Override
	public void refreshView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshView();
	}

	@Override
	public void showError(String message) {

	}

	@Override
	public void showImage(String imageUrl, String imageName, ImageView imageView) {
		
	}

	@Override
	public void showProvince(String pCode) {
		
	}

}
