/*
 * Callbacks that the answer screen's host receives while the user answers the other person's
 * questions.
 */
package com.app.yfanswer;

import com.app.ui.BaseView;

/**
 * 回答对方缘分问题的界面回调
 */
public interface YfAnswerListener extends BaseView {

    /** 全部答完并提交成功，进入般配度界面 */
    public void onAnswerFinished();

    /** 显示答题进度，如"(1/3)" */
    public void setpNext(String step);

    public void displayMessage(String message);
}
