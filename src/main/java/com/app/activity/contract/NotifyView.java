/*
 * View contract that MessagePresenter's main-thread handler drives with roll items, questions and
 * payment prompts.
 */
package com.app.activity.contract;

import com.app.model.protocol.bean.NotifiesItemB;
import com.app.ui.BaseView;

public interface NotifyView extends BaseView {

	void showRoll(NotifiesItemB data);

	void showQuestion(NotifiesItemB result);

	void showPayShow(NotifiesItemB result);
}
