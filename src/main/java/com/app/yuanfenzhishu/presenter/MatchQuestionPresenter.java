/*
 * Loads the match question set, either from a cached requester entry or from the API, and hands it
 * to the view. It also stores the required answer count and seeds the shared selected-answer map
 * with answers the server already marks as chosen. sendInvite later submits that same shared map
 * with a message. All shared state lives in SetQuestionState statics, so answers cached by a load
 * are included only if the load runs before sendInvite.
 */
package com.app.yuanfenzhishu.presenter;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.MatchQuestionsP;
import com.app.model.protocol.YfQuestionP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.bean.YfQuestionsB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.yuanfenzhishu.util.SetQuestionState;
import com.app.yuanfenzhishu.view.MatchQuestionsView;

import java.util.List;

public class MatchQuestionPresenter extends BasePresenter {
    private MatchQuestionsView view;
    private ApiService model;
    public MatchQuestionPresenter(MatchQuestionsView mYFZSWidgetView){
        view =mYFZSWidgetView;
        model =ServiceFactory.api();
    }
    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return view;
    }
    public void loadMatchQuestions(){

        // A non-null cached entry under this key skips the network call; only a null result falls
        // through to the API request.
        Yf_InvateQuetionP yfP= (Yf_InvateQuetionP)getRequester().getData("yf_setquestions",true);
        if(yfP==null) {

            model.getMatchQuestions(new ResultCallback<MatchQuestionsP>() {
                @Override
                public void onSuccess(MatchQuestionsP matchQuestionsP) {
                    // The view and the shared state change only when the result passes
                    // handleEmptyResult and its error code equals ErrorNone; any other code leaves
                    // everything as it was.
                    if (handleEmptyResult(matchQuestionsP, false)) {
                        if (matchQuestionsP.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                            view.setData(matchQuestionsP);
                            // QuestionAdapter compares the size of selectedAnswers against this
                            // count before it accepts an answer for a new question.
                            SetQuestionState.requiredQuestionCount = matchQuestionsP.getNeed_question_num();
                            cacheAnswers(matchQuestionsP.getQuestions());
                        }
                    }

                }
            });
        }else{
            // The cached path takes the same three steps as the success branch: set the view data,
            // store the count, then cache the answers.
            MatchQuestionsP matchQuestionsP=yfP.getResults();
            view.setData(matchQuestionsP);
            SetQuestionState.requiredQuestionCount = matchQuestionsP.getNeed_question_num();
            cacheAnswers(matchQuestionsP.getQuestions());
        }
    }

    /**
     * Copies each question's non-zero question_selected into selectedAnswers, keyed by question
     * id; zero means no answer is chosen. A null list does nothing. The map is never cleared here,
     * so entries for other questions survive, and an entry for the same id is overwritten. For
     * example, questions {id 5, selected 12} and {id 6, selected 0} add only 5→12.
     */
    private void cacheAnswers(List<YfQuestionsB> lsQuestionsBs) {
        if (lsQuestionsBs != null) {

            for (int i = 0; i < lsQuestionsBs.size(); i++) {
                YfQuestionsB yfB = lsQuestionsBs.get(i);

                if (yfB.getQuestion_selected() != 0)
                    SetQuestionState.selectedAnswers.put(yfB.getId(),yfB.getQuestion_selected());

            }
        }
    }
    /**
     * Submits the whole shared answer map as it stands. On ErrorNone it shows the server's message
     * and closes the view; any other code shows the error reason and leaves the screen open.
     */
    public void sendInvite(String invite_message){
        // Paired with hideLoading in the callback, which runs before the result is checked.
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
