/*
 * Intro screen for the question feature. It starts a YFSplashWidget with this activity as its
 * ReloadView. When the widget calls reload, the activity replaces itself with
 * YFSetQuestionActivity.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.YFSplashWidget;
import com.app.yuanfenzhishu.view.ReloadView;
import com.dalvenia.main.R;

public class YFSplashActivity extends YFBaseActivity implements ReloadView{

	private YFSplashWidget splashWidget;
	
	@Override
	protected BaseWidget initWidget() {
		
		splashWidget = (YFSplashWidget) findViewById(R.id.yfSplashWidget);
		splashWidget.setWidgetView(this);
		splashWidget.start();
		
		return splashWidget;
	}
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		setLeftButtonIcon(R.drawable.back_arrow, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setTitleText("恋爱问答");
		super.afterCreate(savedInstanceState);
	}

	@Override
	public void reload() {
	    // Finishing after opening the next screen keeps the splash out of the back stack, so back
	    // from the question screen skips it.
	    openActivity(YFSetQuestionActivity.class,null);
	    finish();
	}

}
