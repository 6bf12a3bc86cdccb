/*
 * Hosts the image-burn widget, wiring and starting it in initWidget. Loading is shown as a
 * progress dialog reading "loading data" when the widget reports it has no data. That dialog is
 * dismissed when a message arrives or loading ends. afterCreate only defers to the base class.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;

import com.app.activity.YFBaseActivity;
import com.app.message.imageburn.ImageBurnBaseView;
import com.app.message.imageburn.ImageBurnWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class ImgBurnActivity extends YFBaseActivity implements ImageBurnBaseView {
	private ImageBurnWidget imageBurnWidget;

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
	}

	@Override
	protected BaseWidget initWidget() {
		this.imageBurnWidget = (ImageBurnWidget) findViewById(R.id.widget_imgburn);
		imageBurnWidget.setWidgetView(this);
		imageBurnWidget.start();
		return this.imageBurnWidget;
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		// Opened here and closed in showMessage2 or hideLoading, whichever comes first.
		showProgress("数据加载中", true);
	}

	@Override
	public void showMessage2(String msg) {
		super.showMessage2(msg);
		dismissProgress();
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		dismissProgress();
	}

}
