/*
 * Hosts the widget with id widget_woman_pk, wiring it up in initWidget and returning it to the
 * base activity. It implements PKBaseView, so the widget's loading and empty callbacks land here.
 * The back key goes to the widget's skipPk instead of closing the screen.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.activity.YFBaseActivity;
import com.app.pkwidget.PKBaseView;
import com.app.pkwidget.PKWomanWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class PKWomanActivity extends YFBaseActivity implements PKBaseView {

	private PKWomanWidget pkWomanWidget;
	
	@Override
	protected BaseWidget initWidget() {
		pkWomanWidget = (PKWomanWidget) findViewById(R.id.widget_woman_pk);
		pkWomanWidget.setWidgetView(this);
		pkWomanWidget.create();
		return pkWomanWidget;
	}
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		this.setTitle(R.string.daily_recommend);
		
	}
	
	@Override
	public void hideLoading() {
		super.hideLoading();
		this.dismissProgress();
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showMessageById(R.string.app_data_loading);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		// Returning true consumes the back press, so the default finish does not run. Any other
		// key returns false without reaching the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			pkWomanWidget.skipPk();
			back  = true;
		}
		return back;
	}
}
