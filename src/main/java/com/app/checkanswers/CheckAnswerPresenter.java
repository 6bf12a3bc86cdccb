/*
 * Gives the check-answer view answer data that was stored earlier as temporary data under the key
 * "yf_answer", without making any network request.
 */
package com.app.checkanswers;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.Yf_AnswerData;
import com.app.net.ApiService;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class CheckAnswerPresenter extends BasePresenter {

    private CheckAnswerView view;
    private ApiService userManager;

    public CheckAnswerPresenter(CheckAnswerView iview) {
        this.view = iview;
        userManager = ServiceFactory.api();
    }

    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadAnswers() {
        // When nothing is stored under the key, the view is not called at all.
        Yf_AnswerData answerData = (Yf_AnswerData) getRequester().getTempData("yf_answer", false);
        if (answerData != null) {
            view.showAnswers(answerData);
        }
    }
}
