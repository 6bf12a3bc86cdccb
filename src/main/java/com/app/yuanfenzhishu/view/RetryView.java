/*
 * View contract adding one callback for choosing a question.
 */
package com.app.yuanfenzhishu.view;

import com.app.ui.BaseView;

public interface RetryView extends BaseView
{
    void onChooseQuestion();
}
