/*
 * Question-setting screen built on YFSetQuestionWidget. The title bar's save button forwards to
 * the widget's onSendClick. When the widget hands back a model through setActResultListener, the
 * activity opens YFChooseQuestionActivity with it. The questions are reloaded on every resume.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.YFBaseActivity;
import com.app.model.entity.BaseModel;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.YFSetQuestionWidget;
import com.app.yuanfenzhishu.view.InviteView;
import com.dalvenia.main.R;

public class YFSetQuestionActivity extends YFBaseActivity implements InviteView {

	private YFSetQuestionWidget setQuestionWidget;

	@Override
	public void setActResultListener(BaseModel model) {
		// The model becomes that activity's parameter, which it casts to InviteRequest.
		openActivity(YFChooseQuestionActivity.class, model);
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// The buttons and title are set before super.afterCreate runs.
		setLeftButtonIcon(R.drawable.back_arrow, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightButtonText("保存", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setQuestionWidget.onSendClick();
			}
		});
		setTitleText("恋爱问答");
		super.afterCreate(savedInstanceState);
	}

	@Override
	protected BaseWidget initWidget() {
		setQuestionWidget = (YFSetQuestionWidget) findViewById(R.id.YFSetQuestionWidget);
		setQuestionWidget.setWidgetView(this);
		setQuestionWidget.start();

		return setQuestionWidget;
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		showMessage("读取数据中");
	}

	public void displayMessage(String message) {
		showToast(message);
	}
	
	protected void onResume(){
		super.onResume();
		// Runs after the base resume, so coming back from the choose screen reloads the question
		// list.
		setQuestionWidget.reloadQuestions();
	}

}
