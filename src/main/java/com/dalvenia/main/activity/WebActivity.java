/*
 * Shows web content in a WebWidget and handles network errors with a retry. The page request comes
 * from the RequestForm passed as the activity parameter through getForm, and the widget can set
 * the title through setTitle2. The error button and the refresh button both call retryLoad, which
 * hides the error panel, shows the widget and reloads it.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.app.activity.YFBaseActivity;
import com.app.model.entity.RequestForm;
import com.app.ui.BaseWidget;
import com.app.webwidget.WebHost;
import com.app.webwidget.WebWidget;
import com.dalvenia.main.R;

public class WebActivity extends YFBaseActivity implements WebHost {

	private WebWidget webWidget = null;
	
	private View networkErrorView = null;
	private Button networkErrorButton = null;
	
	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		// The error views are looked up here, before initData attaches the retry listener to the
		// button.
		networkErrorView = findViewById(R.id.network_error);
		networkErrorButton = (Button) findViewById(R.id.btn_network_error);
	}

	@Override
	protected BaseWidget initWidget() {
		webWidget = (WebWidget) findViewById(R.id.widget_web);
		webWidget.init(this, "", true);
		return webWidget;
	}

	@Override
	protected void initData() {
		super.initData();
		networkErrorButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				retryLoad();
			}
		});
		
		setBackButtonListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Lets the web widget consume the back press first; only when it returns false
				// does the activity finish.
				boolean result = webWidget.onKeyDown(KeyEvent.KEYCODE_BACK, null);
				if (!result) {
					finish();
				}
			}
		});
		
		setRefreshButtonListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				retryLoad();
			}
		});
	}
	
	/**
	 * Restores the widget view that the error state replaced, then reloads the current page.
	 */
	private void retryLoad() {
		networkErrorView.setVisibility(View.GONE);
		webWidget.setVisibility(View.VISIBLE);
		webWidget.reload();
	}

	@Override
	public RequestForm getForm() {
		// Casts the activity parameter, so a parameter of another type throws ClassCastException.
		return (RequestForm) getParam();
	}

	@Override
	public void setTitle2(String title) {
		setTitleText(title);
	}

}
