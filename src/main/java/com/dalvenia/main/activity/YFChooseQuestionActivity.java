/*
 * Question-selection screen. After creation it reads the InviteRequest parameter to give the
 * YFSetQuestionMainWidget its category id and invite text. It then installs a save button that
 * sends the invite through the widget. The title tracks progress from the shared static
 * SetQuestionState.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.YFSetQuestionMainWidget;
import com.app.yuanfenzhishu.util.InviteRequest;
import com.app.yuanfenzhishu.util.SetQuestionState;
import com.app.yuanfenzhishu.view.QuestionView;
import com.dalvenia.main.R;
import com.umeng.analytics.MobclickAgent;

public class YFChooseQuestionActivity extends YFBaseActivity implements QuestionView {
	
	private YFSetQuestionMainWidget questionWidget;

	@Override
	protected BaseWidget initWidget() {
		questionWidget = (YFSetQuestionMainWidget) findViewById(R.id.yfquestionwidget);
		questionWidget.setWidgetView(this);
		questionWidget.start();
		return questionWidget;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		// The parameter is cast to InviteRequest and used without a null check, so this screen has
		// to be opened with one.
		InviteRequest form=(InviteRequest) getParam();
		questionWidget.setCategoryId(form.getCategoryId());
		questionWidget.setInviteTitle(form.getInviteMessage());
		setTitleText(form.getCategoryName());
		showEmpty6();
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		showMessage("请求数据中");
	}

	@Override
	protected void onResume() {
		// Logs an analytics event with a fixed id before the base resume runs.
		MobclickAgent.onEvent(this, "10005");
		super.onResume();
	}

	/**
	 * Re-registers the save handler and sets a progress title read from static state; for example,
	 * 3 selected answers with 10 required give the title "3 / 10".
	 */
	@Override
	public void showEmpty6() {
		setRightButtonText("保存", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				questionWidget.sendInvite();
			}
		});	
		// title shows answered count against the required count
		setTitleText(""+SetQuestionState.selectedAnswers.size()+" / "+SetQuestionState.requiredQuestionCount);
	}

	@Override
	public void showResult(int questionNum, String questionContent) {
		
	}

	public void displayMessage(String message) {
		showToast(message);
	}

}
