/*
 * Declares the single callback that ends the registration answer step.
 */
package com.app.reganswerwidget;

import com.app.ui.BaseView;

public interface RegAnswerBaseView extends BaseView {

	void finish();

}
