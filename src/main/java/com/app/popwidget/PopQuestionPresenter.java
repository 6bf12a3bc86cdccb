/*
 * Presenter for the question popup that sends a greeting for a user id, reports the current
 * question's user, and schedules the popup's auto-hide. The widget stores the shown question here
 * with setCurrentQuestion, and sendReport reads it, so a question must be set before sendReport
 * runs. Greeting results come back through one shared callback that picks showMessage, showError
 * or showContent on the view. startTimeout and cancelTimeout share one lazily created Handler and
 * one reused Runnable.
 */
package com.app.popwidget;

import android.os.Handler;
import android.text.format.DateUtils;

import com.app.activity.base.BasePresenter;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.ui.BaseView;

public class PopQuestionPresenter extends BasePresenter {
	private Handler handler;
	private Runnable hideTask;
	
	private NotifiesItemB currentQuestion;
	
	private ApiService dataManager;
	private PopQuestionView view;
	private ResultCallback<GreetP> greetCallback;
	
	public PopQuestionPresenter(PopQuestionView iview) {
		handler = null;
		hideTask = null;
		currentQuestion = null;
		dataManager = null;
		view = null;
		greetCallback = null;
		view = iview;
		dataManager = ServiceFactory.api();
		initCallback();
	}

	@Override
	public void releaseLoader() {

	}
	
	/**
	 * Builds the greeting callback once; repeated calls keep the existing instance.
	 */
	private void initCallback(){
		if(null == greetCallback){
			greetCallback = new ResultCallback<GreetP>(){

				@Override
				public void onSuccess(GreetP obj) {
					// A null result is treated as a failure: with a connection it shows an empty
					// error text, without one it just restores the content.
					if(null == obj){
						if (isConnected()) {
							view.showError("");
						} else {
							view.showContent();
						}
					}else{
						// Success is an error code equal to ErrorNone; the server's error_reason
						// text is shown in both branches.
						if(obj.getError() == BaseProtocol.Error.ErrorNone.getValue()){
							view.showMessage(obj.getError_reason());
						}else{
							view.showError(obj.getError_reason());
						}
					}
				}
				
			};
		}
	}
	
	public void sendGreet(String uid){
		dataManager.sendGreet(uid, "", greetCallback);
	}
	
	// hides the popup automatically after 20 seconds
	public void startTimeout(){
		if(null == handler){
			// The Handler is bound to the looper of the thread that first calls startTimeout, so
			// hideTask runs on that thread.
			handler = new Handler();
		}
		
		if(null == hideTask){
			hideTask = new Runnable(){
				@Override
				public void run() {
					view.hideWithAnimation();
				}
			};
		}
		
		// Each call posts another copy of the same Runnable, so calling twice without
		// cancelTimeout leaves two pending hides.
		handler.postDelayed(hideTask, DateUtils.SECOND_IN_MILLIS * 20);
	}
	
	public void cancelTimeout(){
		if(null != handler){
			// removeCallbacks drops every pending post of hideTask, not just the latest.
			handler.removeCallbacks(hideTask);
		}
	}

	@Override
	public BaseView getView() {
		return this.view;
	}

	public NotifiesItemB getCurrentQuestion() {
		return currentQuestion;
	}

	public void setCurrentQuestion(NotifiesItemB currQuestion) {
		this.currentQuestion = currQuestion;
	}
	
	/**
	 * Reads the uid from currentQuestion, so it fails if no question has been set yet.
	 */
	public void sendReport(){
		UserStatus form = new UserStatus();
		form.setUid(currentQuestion.getUid());
		form.setStatus(true);
		getRequester().getUserController().submit(form);
	}

}
