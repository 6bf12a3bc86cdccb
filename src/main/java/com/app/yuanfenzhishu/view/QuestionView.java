/*
 * Base contract for question screens; QuestionPresenter calls finish after a successful submit.
 */
package com.app.yuanfenzhishu.view;

import com.app.ui.BaseView;

public interface QuestionView extends BaseView {
    public void showEmpty6();
    public void finish();
    public void showResult(int type,String message);
}
