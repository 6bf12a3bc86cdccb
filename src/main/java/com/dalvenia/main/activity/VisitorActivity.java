/*
 * Recent-visitors screen. initWidget starts a VisitorWidget with this activity as its
 * VisitorBaseView, afterCreate sets a fixed literal title, and initData adds a back arrow that
 * finishes the activity.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.visitorwidget.VisitorBaseView;
import com.app.visitorwidget.VisitorWidget;
import com.dalvenia.main.R;

public class VisitorActivity extends YFBaseActivity implements VisitorBaseView{

	/**
	 * Package-private and assigned only in initWidget.
	 */
	VisitorWidget visitorWidget;
	
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitleText("最近访客");
	}

	@Override
	protected BaseWidget initWidget() {
		visitorWidget = (VisitorWidget) findViewById(R.id.widget_visitor);
		visitorWidget.setWidgetView(this);
		visitorWidget.start();
		return visitorWidget;
	}
	
	@Override
	protected void initData() {
		super.initData();
		setLeftButtonIcon(R.drawable.back_arrow, new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
