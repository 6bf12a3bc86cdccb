/*
 * Supplies compatibility entries and user data to the score list and runs its answer and invite
 * requests. loadYuanFens reads a response stored under "yf_yuanfens", keeps only entries that have
 * a result, and passes them to the view. The answer and invite requests go through ApiService, and
 * their callbacks route each outcome to a view method or store data under requester keys. getUser
 * reads from the last loaded response, so loadYuanFens must find data before the adapter binds
 * rows.
 */
package com.app.yfscore;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.Yf_UserB;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class YfScorePresenter extends BasePresenter {

	Yf_YuanFensP yuanFensP;
	private ScoreListView view;
	private ApiService dataManager;
	private UserDetailP selfUser;
	/**
	 * One list reused across loads; it is cleared before refilling, so the adapter can keep the
	 * same reference.
	 */
	private List<Yf_YuanFensB> yuanFensList =new ArrayList<Yf_YuanFensB>();
	
	public YfScorePresenter(ScoreListView iview) {
		this.view = iview;
		dataManager = ServiceFactory.api();
		// Read once at construction. answerQuestion instead re-reads the current user on every
		// response.
		selfUser = dataManager.getCurrentUser();
	}

	@Override
	public void releaseLoader() {
		
	}
	
	@Override
	public BaseView getView() {
		return view;
	}
	
	public void loadYuanFens() {
		 yuanFensP = (Yf_YuanFensP) getRequester().getData("yf_yuanfens", true);
		 if(yuanFensP != null){
			 yuanFensList.clear();
			 List<Yf_YuanFensB> list = yuanFensP.getYuanfens();
			 if(list != null){
				 for(int i=0; i<list.size(); i++){
					 // Entries without a result are dropped, because the adapter dereferences
					 // getResult on every row.
					 if(list.get(i).getResult() != null){
						 yuanFensList.add(list.get(i));
					 }
				 }
			 }
			 view.showScoreList(yuanFensList);
		 }
	 }
	
	//给出答案
	public void answerQuestion(String uid, String qid) {
		// The request uses the loaded other user's uid and the given question id.
		dataManager.getYfResult(getUser().getUid(), qid, new ResultCallback<Yf_YuanFensP>() {

					@Override
					public void onSuccess(Yf_YuanFensP obj) {
						if (!YfScorePresenter.this.handleEmptyResult(obj, false)) {
							return;
						}
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							List<Yf_YuanFensB> lst = obj.getYuanfens();
							// Every entry answered by the current user triggers an outcome. With a
							// result, the whole response replaces "yf_yuanfens" and a toast is
							// shown; without one, the entry and the response's user are stored for
							// the question screen.
							for(Yf_YuanFensB yf_YuanFensB:lst){
								if(yf_YuanFensB.getAnswer_uid().equals(dataManager.getCurrentUser().getUid())){
									if(yf_YuanFensB.getResult()!=null){
										getRequester().putData("yf_yuanfens", obj);
										view.showToastMessage();
									}else{
										getRequester().putData("yf_question", yf_YuanFensB);
										getRequester().putData("yf_quser", obj.getUser());
										view.showEmpty4();
									}
								}
							}
							
						} else {
							view.showMessage2(obj.getError_reason());
						}
					}
				});
	}
	
	//邀请好友答题
	public void inviteQuestion(String uid) {
		dataManager.getInviteQuestions(getUser().getUid(), new ResultCallback<Yf_InvateQuetionP>() {

					@Override
					public void onSuccess(Yf_InvateQuetionP obj) {
						if (!YfScorePresenter.this.handleEmptyResult(obj, false)) {
							return;
						}
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							if(obj.getResults() != null && obj.getResults() != null){
								// Stores the invite questions before telling the view to hide its
								// loading view.
								getRequester().putData("yf_setquestions", obj);
								view.hideLoadingView();
							}
						} else if (obj.getError() == BaseProtocol.Error.ErrorFeeGuide.getValue()) {
							view.submitAnswer();
						} else {
							view.showMessage2(obj.getError_reason());
						}
					}
				});
	      // Runs as soon as the request is issued, not inside the callback.
	      view.dismissDialog();
	}
	
	public void onMailSent(){
		view.showLoadingView();
	}
	
	public void onCheckAnswer(){
		view.showNetError();
	}
	
	public UserDetailP getSelfUser() {
		return selfUser;
	}
	
	/**
	 * Throws if no "yf_yuanfens" response has been loaded yet, since yuanFensP is then null.
	 */
	public Yf_UserB getUser(){
		return yuanFensP.getUser();
	}
}
