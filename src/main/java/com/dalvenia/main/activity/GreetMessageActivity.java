/*
 * Hosts the greeting-message list widget. The widget is connected only through attachView and is
 * not started here. The title is set in initContentView. initData adds a back button that finishes
 * the screen and a refresh button that asks the widget to refresh. When the widget reports there
 * is no more data, a toast from a string resource is shown.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.message.GreetMessageWidget;
import com.app.message.greet.GreetListView;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class GreetMessageActivity extends YFBaseActivity implements GreetListView {
	private GreetMessageWidget greetMessageWidget = null;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		// Set after the base has built the content view.
		setTitle(R.string.greet_message_title);
	}

	@Override
	protected BaseWidget initWidget() {
		greetMessageWidget = (GreetMessageWidget) findViewById(R.id.widget_greet_message);
		greetMessageWidget.attachView(this);
		return greetMessageWidget;
	}

	@Override
	protected void initData() {
		super.initData();
		setBackButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		setRefreshButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The field is read when the button is clicked, not when the listener is created,
				// so it only has to be set by then.
				greetMessageWidget.startRefresh();
			}
		});
	}

	@Override
	public void onNoMoreData() {
		showToastById(R.string.greet_message_last);
	}

}
