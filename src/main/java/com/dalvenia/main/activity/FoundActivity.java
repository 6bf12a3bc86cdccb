/*
 * Hosts the discover widget and turns its callbacks into navigation: shake, bottle, gift, online
 * search and the YF entry each open their own activity with no parameter. initWidget wires and
 * starts the widget before showing the ring button, and afterCreate sets the title. The widget's
 * loading states become a message, a toast or a dismissed progress dialog. When the user manager's
 * backButtonEnabled flag is set, the back key is turned into a click on the left title button.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.app.activity.YFBaseActivity;
import com.app.foundwidget.FoundWidget;
import com.app.foundwidget.FoundWidgetActions;
import com.app.model.UserManager;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

/*
 * 发现界面入口
 */
public class FoundActivity extends YFBaseActivity implements FoundWidgetActions {
	private FoundWidget foundWidget;

	@Override
	protected BaseWidget initWidget() {
		// The widget gets this activity as its view before start, the same order the other screens
		// here use when they start a widget.
		this.foundWidget = (FoundWidget) findViewById(R.id.foundWidget);
		foundWidget.setWidgetView(this);
		foundWidget.start();
		showRingButton();
		return foundWidget;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitleText("发现");
	}

	/**
	 * Overridden without calling super and left empty, so this step does nothing on this screen.
	 */
	@Override
	protected void initData() {

	}

	@Override
	public void onShake() { // 摇一摇
		openActivity(ShakeActivity.class, null);
	}

	@Override
	public void onFollbottleClicked() { // 漂流瓶
		openActivity(BottleGetterActivity.class, null);
	}

	@Override
	public void onGiftClicked() { // 打开礼物接收
		openActivity(GiftReceiveActivity.class, null);
	}

	@Override
	public void onSearchOnlineAllowed() {
		openActivity(OnlineActivity.class, null);
	}

	@Override
	public void onYfzsClicked() {
		openActivity(YFSplashActivity.class, null);
	}

	@Override
	public void showMessage2(String msg) {
		// The message goes both to the base handling and to a toast.
		super.showMessage2(msg);
		showToast(msg);
	}

	@Override
	public void showEmpty() {
		// With no data yet, a "requesting data" message is shown.
		super.showEmpty();
		showMessage("请求数据中");
	};

	@Override
	public void hideLoading() {
		super.hideLoading();
		dismissProgress();
	}

	/**
	 * Empty, so these two calls have no effect here.
	 */
	@Override
	public void initRightButton() {

	}

	@Override
	public void cancelRetry() {

	}

	@Override
	public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to whatever listener the left button has only while the flag
		// is set; otherwise the base decides.
		if (keyCode == KeyEvent.KEYCODE_BACK && UserManager.getInstance().backButtonEnabled) {
			Button btn = this.getLeftButton();
			btn.performClick();
			return true;
		}
		return super.dispatchKeyDown(keyCode, event);
	}

}
