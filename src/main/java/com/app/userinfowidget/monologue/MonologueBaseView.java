package com.app.userinfowidget.monologue;

import com.app.ui.BaseView;

/**
 * View that can report a too-short text and close itself.
 */
public interface MonologueBaseView extends BaseView {

	void showLengthError();
	void finish();

}
