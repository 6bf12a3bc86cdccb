/*
 * Question view told when QuestionPresenter has a page ready to read.
 */
package com.app.yuanfenzhishu.view;

public interface MatchQuestionView extends QuestionView {
    public void getDataSuccess();
}
