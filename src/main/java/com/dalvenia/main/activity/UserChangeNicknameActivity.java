/*
 * Hosts the nickname editor, with the title set in initContentView and the back arrow added in
 * initData. Both the back arrow and the hardware back key call the widget's cancelEdit, so leaving
 * always goes through the widget rather than finish. The widget reports an empty nickname through
 * showEmptyError, which shows a warning toast, and other messages through showMessage2.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userinfowidget.nickname.NickNameBaseView;
import com.app.userinfowidget.nickname.UserNickNameWidget;
import com.dalvenia.main.R;

public class UserChangeNicknameActivity extends YFBaseActivity implements NickNameBaseView {


	/**
	 * Assigned in initWidget; the back-arrow listener and onKeyDown read it afterwards.
	 */
	private UserNickNameWidget userNicknameWidget;
	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		setTitle(R.string.string_user_change_nick_name);
	}
	
	@Override
	protected void initData() {
		super.initData();
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				userNicknameWidget.cancelEdit();
				
			}
		});
	}
	@Override
	protected BaseWidget initWidget() {
		userNicknameWidget=(UserNickNameWidget)this.findViewById(R.id.widget_user_nickname);
		userNicknameWidget.setWidgetView(this);
		userNicknameWidget.create();
		return userNicknameWidget;
	}
	
	@Override
	public void showMessage2(String msg) {
		super.showMessage2(msg);
		showToast(msg);
	}
	
	@Override
	public void showContent() {
		super.showContent();
		this.showToastById(R.string.string_user_net_error);
	}
	
	@Override
	public void showEmpty() {
		super.showEmpty();
		this.showProgressById(R.string.string_user_saving, true);
	}
	@Override
	public void hideLoading() {
		super.hideLoading();
		this.dismissProgress();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		// Consumes the back press. Other keys return false without calling the superclass, so the
		// base activity never sees them.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			userNicknameWidget.cancelEdit();
			back = true;
		}
		return back;
	}

	@Override
	public void showEmptyError() {
		showToastById(R.string.user_nickname_warn);
	}
}
