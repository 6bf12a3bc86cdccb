/*
 * Adds showing a loaded score list and submitting an answer.
 */
package com.app.yfscore;

import com.app.model.protocol.bean.Yf_YuanFensB;

import java.util.List;

public interface ScoreListView extends ScoreView {

    public void showScoreList(List<Yf_YuanFensB> peasList);

    public void submitAnswer();

}
