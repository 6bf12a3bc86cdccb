/*
 * Answering screen driven by a YfAnswerWidget that reports through YfAnswerListener. Each step
 * updates the title. When answering is finished, the activity opens YfScoreActivity and finishes
 * itself.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;

import com.app.activity.YFBaseActivity;
import com.app.net.ServiceFactory;
import com.app.ui.BaseWidget;
import com.app.yfanswer.YfAnswerListener;
import com.app.yfanswer.YfAnswerWidget;
import com.dalvenia.main.R;

public class YfAnswerActivity extends YFBaseActivity implements  YfAnswerListener{
    
	private YfAnswerWidget answerWidget;
	
	@Override
	protected BaseWidget initWidget() {
		answerWidget = (YfAnswerWidget) findViewById(R.id.widget_yfanswer);
		answerWidget.setWidgetView(this);
		answerWidget.start();
		return answerWidget;
	}
	

	
	@Override
	public void onAnswerFinished() {
		// 进入评分界面
		openActivity(YfScoreActivity.class, null);
		// Finishing removes the answer screen, so back from the score screen does not return to
		// it.
		finish();
	}

	@Override
	public void displayMessage(String message) {
		showToast(message);
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
	}

	@Override
	public void showEmpty() {
		
	}

	@Override
	public void hideLoading() {
		dismissProgress();
	}

	@Override
	public void setpNext(String q_key) {
		// A current user with sex value 1 gets the first title prefix; any other value, or no
		// current user, gets the second, and q_key is appended unchanged.
		if (ServiceFactory.api().getCurrentUser() != null && ServiceFactory.api().getCurrentUser().getSex() == 1) {
			setTitleText("她关心的问题"+q_key);
		}
		else {
			setTitleText("他关心的问题"+q_key);
		}
	}
}
