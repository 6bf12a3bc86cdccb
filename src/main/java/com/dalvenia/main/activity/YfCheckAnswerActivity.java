/*
 * Answer-review screen. It starts a YfcheckAnsswerWidget without registering a widget view, sets a
 * fixed title and adds a back arrow that finishes the activity.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.YFBaseActivity;
import com.app.checkanswers.YfcheckAnsswerWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class YfCheckAnswerActivity extends YFBaseActivity {

	private YfcheckAnsswerWidget checkAnswerWidget;

	@Override
	protected BaseWidget initWidget() {
		checkAnswerWidget = (YfcheckAnsswerWidget) findViewById(R.id.widget_yfcheckanswer);
		// Without a setWidgetView call, the widget has no view of this activity to call back into.
		checkAnswerWidget.start();
		return checkAnswerWidget;
	}

	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitleText("查看答案");
	}
	
	protected void initData() {
		super.initData();
		setLeftButtonIcon(R.drawable.back_arrow, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
