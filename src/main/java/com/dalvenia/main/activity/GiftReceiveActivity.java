/*
 * Hosts the gift-receive widget as its GiftView and starts it in initWidget. afterCreate sets the
 * "my gifts" title, and initData installs a back listener that finishes the screen. When the
 * widget asks to send a gift, the gift shop is opened with a UserStatus that carries only the
 * target uid. GiftShopActivity reads that object back through getParam.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.giftreceive.GiftReceiveWidget;
import com.app.giftreceive.GiftView;
import com.app.model.entity.UserStatus;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

/*
 * 礼物接收界面入口
 */
public class GiftReceiveActivity extends YFBaseActivity implements GiftView {

	private GiftReceiveWidget giftReceiveWidget;

	@Override
	protected BaseWidget initWidget() {
		this.giftReceiveWidget = (GiftReceiveWidget) findViewById(R.id.widget_giftreceive);
		this.giftReceiveWidget.setWidgetView(this);
		this.giftReceiveWidget.start();
		return this.giftReceiveWidget;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitleText("我的礼物");
	}

	@Override
	protected void initData() {
		setBackButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void showMessage2(String msg) {
		// Shows a toast and closes any progress dialog; unlike the discover screen, the base
		// showMessage2 is not called.
		showToast(msg);
		dismissProgress();
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		// With no data yet, a "requesting data" message is shown.
		showMessage("请求数据中");
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		dismissProgress();
	}

	@Override
	public void sendGift(String uid) { // 界面跳转
		// The form serves only to carry the uid to the gift shop.
		UserStatus form = new UserStatus();
		form.setUid(uid);
		openActivity(GiftShopActivity.class, form);
	}

}
