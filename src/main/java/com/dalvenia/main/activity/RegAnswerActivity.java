/*
 * Hosts the widget with id widget_register_answer and puts two actions on the title bar: the left
 * back arrow calls the widget's onSkip and the right text button calls save. The hardware back key
 * also calls onSkip, so every exit route goes through the widget rather than closing the activity
 * directly.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.reganswerwidget.RegAnswerBaseView;
import com.app.reganswerwidget.RegAnswerWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class RegAnswerActivity extends YFBaseActivity implements RegAnswerBaseView{

	private RegAnswerWidget regAnswerWidget;
	@Override
	protected BaseWidget initWidget() {
		regAnswerWidget = (RegAnswerWidget) findViewById(R.id.widget_register_answer);
		regAnswerWidget.setWidgetView(this);
		regAnswerWidget.create();
		return regAnswerWidget;
	}
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		this.setTitle(R.string.app_name);
	}
	
	@Override
	protected void initData() {
		super.initData();
		this.setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				regAnswerWidget.onSkip();
				
			}
		});
		
		this.setRightButtonText("保存", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				regAnswerWidget.save();
			}
		});
	}
	
	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showMessageById(R.string.string_user_get_phone_check_num);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		this.dismissProgress();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		// Returns true to consume the back press and leaves any closing to onSkip. Other keys
		// return false and never reach the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			regAnswerWidget.onSkip();
			back  = true;
		}
		return back;
	}
}
