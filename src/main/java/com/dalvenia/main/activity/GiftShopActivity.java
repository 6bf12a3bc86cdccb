/*
 * Hosts the gift-shop widget and starts it. The widget learns which user the gift is for through
 * getParamForm. That method returns the UserStatus passed in when the screen was opened, for
 * example by the gift-receive screen's sendGift. Messages close the progress dialog, and the back
 * button finishes the screen.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.giftwidget.GiftParamView;
import com.app.giftwidget.GiftShopWidget;
import com.app.model.entity.UserStatus;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class GiftShopActivity extends YFBaseActivity implements GiftParamView {
	GiftShopWidget giftShopWidget;

	@Override
	protected BaseWidget initWidget() {
		giftShopWidget = (GiftShopWidget) findViewById(R.id.widget_giftshop);
		giftShopWidget.setWidgetView(this);
		giftShopWidget.start();
		return giftShopWidget;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitle(R.string.txt_gift_shop);
	}

	@Override
	public UserStatus getParamForm() {
		// With no parameter, finish is requested but null is still returned, so the widget has to
		// cope with a null form.
		UserStatus form = (UserStatus) getParam();
		if (form == null)
			finish();
		return form;
	}

	@Override
	public void showMessage2(String msg) {
		showToast(msg);
		dismissProgress();
	}

	@Override
	protected void initData() {
		setBackButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

}
