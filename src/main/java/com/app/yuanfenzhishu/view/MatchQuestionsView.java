/*
 * Invite view that receives the match question set from MatchQuestionPresenter.
 */
package com.app.yuanfenzhishu.view;

import com.app.model.protocol.MatchQuestionsP;

public interface MatchQuestionsView extends InviteView {
    public void setData(MatchQuestionsP data);
    public void reloadQuestions();
}
