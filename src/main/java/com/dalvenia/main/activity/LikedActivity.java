/*
 * Hosts the widget listing the people the user liked, wired and started in initWidget. The title
 * is also set there rather than in afterCreate. initData adds a back arrow that finishes the
 * screen.
 */
package com.dalvenia.main.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.likedwidget.LikedBaseView;
import com.app.likedwidget.LikedWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class LikedActivity extends YFBaseActivity implements LikedBaseView {

	LikedWidget likedWidget;

	@Override
	protected BaseWidget initWidget() {
		likedWidget = (LikedWidget) findViewById(R.id.widget_liked);
		likedWidget.setWidgetView(this);
		likedWidget.start();
		setTitleText("我喜欢的人");
		return likedWidget;
	}

	@Override
	protected void initData() {
		super.initData();
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
