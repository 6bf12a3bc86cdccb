/*
 * Callback through which a presenter hands answered-question data to the screen that lists it.
 */
package com.app.checkanswers;

import com.app.model.protocol.bean.Yf_AnswerData;
import com.app.ui.BaseView;

/**
 * 显示已回答的问题
 */
public interface CheckAnswerView extends BaseView {

    public void showAnswers(Yf_AnswerData answerData);
}
