package com.app.userinfowidget.nickname;

import com.app.ui.BaseView;

/**
 * View that can report an empty nickname and close itself.
 */
public interface NickNameBaseView extends BaseView{
	void showEmptyError(); 
	void finish();
}
