/*
 * Score screen around YfScoreWidget whose ScoreView callbacks become navigation. showEmpty4 goes
 * back to answering in YfAnswerActivity, showNetError opens YfCheckAnswerActivity, and
 * showToastMessage opens another YfScoreActivity. dismissDialog and showLoadingView simply finish
 * the screen.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.yfscore.ScoreView;
import com.app.yfscore.YfScoreWidget;
import com.dalvenia.main.R;

public class YfScoreActivity extends YFBaseActivity implements ScoreView {

	private YfScoreWidget scoreWidget;

	@Override
	protected BaseWidget initWidget() {
		scoreWidget = (YfScoreWidget) findViewById(R.id.widget_yfscore);
		scoreWidget.setWidgetView(this);
		scoreWidget.start();
		return scoreWidget;
	}

	@Override
	public void showEmpty4() {

		// Finishing here matches YfAnswerActivity, which finishes when it opens this screen, so
		// the two screens replace each other rather than stacking.
		openActivity(YfAnswerActivity.class, null);
		finish();
	}

	@Override
	public void dismissDialog() {
		finish();
	}

	@Override
	public void showLoadingView() {
		finish();
	}

	@Override
	public void hideLoadingView() {

	}

	@Override
	public void showNetError() {
		openActivity(YfCheckAnswerActivity.class, null);
	}

	@Override
	public void showToastMessage() {
		// Opens a new instance of this same activity on top of the current one.
		openActivity(YfScoreActivity.class, null);
	}

	public void displayMessage(String message) {
		showToast(message);
	}

	@Override
	protected void initData() {
		super.initData();
		setLeftButtonIcon(R.drawable.back_arrow, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitleText("查看般配度");
	}

}
