/*
 * Hosts the shake widget and sets its title and a back arrow that finishes the activity. All three
 * ShakeMessageView callbacks, for tips, warnings and failures, show their message the same way,
 * through showToast.
 */
package com.dalvenia.main.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.shake.ShakeMessageView;
import com.app.shake.ShakeWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class ShakeActivity extends YFBaseActivity implements ShakeMessageView {
	/**
	 * Stays null until initWidget assigns it from the layout.
	 */
	private ShakeWidget shakeWidget = null;
	@Override
	protected BaseWidget initWidget() {
		this.setTitleText(getStringRes(R.string.shake_title));
		shakeWidget = (ShakeWidget) this.findViewById(R.id.widget_shake);
		shakeWidget.setWidgetView(this);
		shakeWidget.create();
		this.setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShakeActivity.this.finish();
			}
		});
		return shakeWidget;
	}

	@Override
	public void showTip(String msg) {
		this.showToast(msg);
	}

	@Override
	public void showWarning(String msg) {
		this.showToast(msg);
	}

	@Override
	public void showShakeFailed(String msg) {
		this.showToast(msg);
	}
}
