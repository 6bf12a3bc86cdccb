/*
 * Fetches shake users in two requests. loadShakeUsers sends getShakeUsers with true. When that
 * answers, its callback waits 2000 ms and sends the request again with false. Only the second
 * answer reaches the view, as a user list, a failure reason or a no-user notice. sayHello sends a
 * greeting tagged "shake" and shows the outcome as a tip or a warning.
 */
package com.app.shake;

import android.os.Handler;

import com.app.activity.base.BasePresenter;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;

public class ShakePresenter extends BasePresenter {
	private ShakeView shakeView;
	private UsersP users ;
	private ResultCallback<UsersP> usersCallback = null;
	private ResultCallback<UsersP> delayCallback = null;
	private ApiService shakeService = null;	
	private float sensitivity = 1.0f;
	
	public ShakePresenter(ShakeView shakeView) {
		this.shakeView = shakeView;
		this.shakeService = ServiceFactory.api();
	}

	@Override
	public BaseView getView() {
		return shakeView;
	}

	@Override
	public void releaseLoader() {
	}
	
	public void initUsersCallback() {
		usersCallback = new ResultCallback<UsersP>() {
			@Override
			public void onSuccess(UsersP result) {
				// A null result changes the view only when offline; while connected, the view is
				// left as it was.
				if (result == null ) {
					if (!isConnected() ) {
						shakeView.showContent();
						shakeView.showNoUserFound();
					}
				} else {
					users = result;					
					if (result.getList() != null  && result.getList().size() > 0) {						
						shakeView.showUsers(users);
					} else {
						shakeView.showShakeFailed(result.getError_reason());//显示摇一摇失败
					}	
				}
			}

			
		};
	}

	/**
	 * Both callbacks are rebuilt on each call, so the delayed second request always reports to the
	 * usersCallback made here.
	 */
	public void loadShakeUsers() {
		initUsersCallback();
		initDelayCallback();
		shakeService.getShakeUsers(true,delayCallback);
	}
	
	public void initDelayCallback() {
		delayCallback = new ResultCallback<UsersP>() {
			@Override
			public void onSuccess(UsersP result) {
				// after the first response, request again with false after 2 seconds
				Handler handel = new Handler();
				handel.postDelayed(new Runnable() {
					@Override
					public void run() {
						shakeService.getShakeUsers(false,usersCallback);
					}
				}, 2000L);
			}
		};
	}
	
	public void sayHello(final UserSimpleB userSimpleB){
		ServiceFactory.api().sendGreet(userSimpleB.getUid(), "shake", 
				new ResultCallback<GreetP>(){

					@Override
					public void onSuccess(GreetP result) {
						if(handleEmptyResult(result, false)){
							// Only an error code equal to ErrorNone counts as success; any other
							// code shows its reason as a warning instead.
							if(result.getError() == BaseProtocol.Error.ErrorNone.getValue()){
								shakeView.showTip(result.getError_reason());
							}
							else{
								shakeView.showWarning(result.getError_reason());
							}
						}
						
					}
			
		});
	}
	
}
