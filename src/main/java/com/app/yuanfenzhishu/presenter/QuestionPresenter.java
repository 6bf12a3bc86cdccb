/*
 * Fetches a page of questions for the id set through setQuestionId and keeps the latest successful
 * response, which the adapter reads through getQuestion. view.getDataSuccess signals that
 * getQuestion now returns the new page. sendInvite submits the shared SetQuestionState answers
 * together with an invite message.
 */
package com.app.yuanfenzhishu.presenter;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.YfQuestionP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.yuanfenzhishu.util.SetQuestionState;
import com.app.yuanfenzhishu.view.MatchQuestionView;

public class QuestionPresenter extends BasePresenter {
    private ApiService model;
    private MatchQuestionView view;
    /**
     * Stays 0 until setQuestionId is called, so it should be set before loadQuestions.
     */
    private int questionId;
    /**
     * Null until the first successful load; QuestionAdapter.refreshQuestions dereferences it
     * directly.
     */
    private YfQuestionP question;
    public QuestionPresenter(MatchQuestionView iview){
        model = ServiceFactory.api();
        view =iview;
    }
    public void setQuestionId(int id){
        questionId =id;
    }
    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * QuestionAdapter passes false when a refresh starts and true when one ends; the flag goes
     * unchanged to getYfQuestions.
     */
    public void loadQuestions(boolean isNext){
        view.showEmpty();
        model.getYfQuestions(questionId,isNext, new ResultCallback<YfQuestionP>() {
            @Override
            public void onSuccess(YfQuestionP obj) {
                view.hideLoading();
                 if(handleEmptyResult(obj,false))
                 {
                     if(obj != null){
                         if(obj.getError() == BaseProtocol.Error.ErrorNone.getValue()){
                             // Replaces the previous page as a whole; nothing from earlier pages
                             // is kept here.
                             question =obj;
                             view.getDataSuccess();
                         }else{
                             view.showMessage2(obj.getError_reason());
                         }
                     }else{
                         view.showMessage2("");
                     }
                 }

            }
        });
    }
    public YfQuestionP getQuestion(){
        return question;
    }
    /**
     * Same flow as MatchQuestionPresenter.sendInvite: on ErrorNone the view shows the message and
     * finishes, otherwise it only shows the error reason.
     */
    public void sendInvite(String invite_message){
        view.showEmpty();
        model.submitYfQuestion(SetQuestionState.selectedAnswers, invite_message, new ResultCallback<YfQuestionP>() {
            @Override
            public void onSuccess(YfQuestionP questionsP) {
                view.hideLoading();
                if(handleEmptyResult(questionsP,false))
                {
                    if(questionsP.getError() == BaseProtocol.Error.ErrorNone.getValue()){
                        view.showMessage2(questionsP.getError_reason());
                        view.finish();
                    }else{
                        view.showMessage2(questionsP.getError_reason());
                    }
                }
            }
        });
    }
}
