/*
 * Holds the questions and the person who set them, taken from the requester's shared data, along
 * with the answers chosen so far, and submits them through the API. loadQuestions must run before
 * submitAnswers, since it is what sets question and user. A successful result is stored back into
 * the shared data for the next screen, and the view is told to move on.
 */
package com.app.yfanswer;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.Yf_UserB;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.model.protocol.bean.YfQuestionsB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * 回答对方的缘分问题：取出交来的问题和出题人，记下每题的答案，提交后保存缘分结果
 */
public class YfAnswerPresenter extends BasePresenter {

    private YfAnswerListener view;
    private ApiService dataManager;
    private Yf_YuanFensB question;
    private Yf_UserB user;
    /**
     * Maps question id to chosen answer id. Each question keeps one answer, and choosing again
     * replaces it.
     */
    private HashMap<Integer, Integer> answers = new HashMap<Integer, Integer>();

    public YfAnswerPresenter(YfAnswerListener iview) {
        view = iview;
        dataManager = ServiceFactory.api();
    }

    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    /** 聊天页或般配度页放入的"yf_question"(问题)和"yf_quser"(出题人) */
    public List<YfQuestionsB> loadQuestions() {
        question = getRequester().getData("yf_question", true);
        user = getRequester().getData("yf_quser", true);
        // Returns null when no question object was stored; the user is read either way.
        return question == null ? null : question.getQuestions();
    }

    public void setAnswer(int questionId, int answerId) {
        answers.put(questionId, answerId);
    }

    public Integer getAnswer(int questionId) {
        // Returns null while the question has no answer, which the widget uses to block moving on.
        return answers.get(questionId);
    }

    public void submitAnswers() {
        view.showEmpty();
        dataManager.submitYfAnswers(user.getUid(), question.getQid(), answers, new ResultCallback<Yf_YuanFensP>() {
            @Override
            public void onSuccess(Yf_YuanFensP obj) {
                view.hideLoading();
                // When handleEmptyResult returns false, the method stops here and neither the
                // finish callback nor an error message is sent.
                if (!handleEmptyResult(obj, false)) {
                    return;
                }
                if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                    // The result is stored before onAnswerFinished, so the next screen can read it
                    // under "yf_yuanfens".
                    getRequester().putData("yf_yuanfens", obj);
                    view.onAnswerFinished();
                } else {
                    view.displayMessage(obj.getError_reason());
                }
            }
        });
    }
}
