/*
 * Hosts the widget listing who liked the user. afterCreate sets the title "who liked me", and
 * initWidget wires and starts the widget. initData keeps the base's setup and then adds a back
 * arrow that finishes the screen.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.likemewidget.LikeMeBaseView;
import com.app.likemewidget.LikeMeWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class LikeMeActivity extends YFBaseActivity implements LikeMeBaseView {

	LikeMeWidget likeMeWidget;

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitleText("谁喜欢了我");
	}

	@Override
	protected BaseWidget initWidget() {
		likeMeWidget = (LikeMeWidget) findViewById(R.id.widget_likeme);
		likeMeWidget.setWidgetView(this);
		likeMeWidget.start();
		return likeMeWidget;
	}

	@Override
	protected void initData() {
		super.initData();
		// Runs after super.initData so this listener is the one left on the left button.
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
