/*
 * Loads the signed-in user's detail through the API service and pushes it to a UserDetailView, and
 * uploads a new avatar while keeping the service's cached current user in step. The constructor
 * seeds userDetail from the cached current user. hasAvatar answers from that until a load
 * succeeds. A successful load replaces it, drops the user's own entry from the visitors list and
 * writes the detail back through updateUserDetail. A response reaches the view only when
 * handleEmptyResult accepts it.
 */
package com.app.userwidget;

import android.text.TextUtils;

import com.app.model.net.HttpProgress;
import com.app.model.protocol.AvatarUploadResultP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserDetailP.AVATAR_AUTH;
import com.app.activity.base.BasePresenter;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.net.Session;
import com.app.ui.BaseView;

public class UserMainPresenter extends BasePresenter {
	private UserDetailView view;
	private ApiService dataManager;
	/**
	 * Starts as the cached current user and is replaced by each accepted load; hasAvatar reads
	 * this field.
	 */
	private UserDetailP userDetail;

	
	public UserMainPresenter(UserDetailView view){
		this.view = view;
		dataManager = ServiceFactory.api();
		userDetail = dataManager.getCurrentUser();
	
	}


	@Override
	public void releaseLoader() {


	}
	
	@Override
	public BaseView getView() {
		
		return view;
	}
	
	public void loadUserDetail(){

		// The view is put in its empty state before the request is issued; hideLoading is called
		// both inside the callback and right after issuing the request.
		view.showEmpty();
		dataManager.getUserDetail("", new ResultCallback<UserDetailP>() {

			@Override
			public void onSuccess(UserDetailP result) {
				view.hideLoading();
		
				if(handleEmptyResult(result, false)){
					// Only ErrorNone results are applied; any other code leaves userDetail and the
					// view unchanged.
					if(result.getError()==BaseProtocol.Error.ErrorNone.getValue()){
						userDetail = result;
						//filter currUser from visitor
						for (int i=0;i<userDetail.getVisitors().size();i++) {
							// Entries whose uid equals the user's own uid are removed from the
							// visitors list by index.
							if(userDetail.getVisitors().get(i).getUid().equals(userDetail.getUid()))
								userDetail.getVisitors().remove(i);
						}
						
						// The filtered detail is stored back in the service before it is shown, so
						// later getCurrentUser calls see it.
						dataManager.updateUserDetail(userDetail);
						view.showUserDetail(userDetail);
					}
				}

			}

		});
		view.hideLoading();

	}

   public Session getUserActions() {
	return getRequester().getNavigator();
   }
   
   public void uploadAvatar(String url,HttpProgress progress) {
	   // The cached current user is marked as awaiting avatar review before the upload starts.
	   dataManager.getCurrentUser().setAvatar_auth(AVATAR_AUTH.AvatarWait.getValue());
	   dataManager.uploadAvatar(url, new ResultCallback<AvatarUploadResultP>() {

		@Override
		public void onSuccess(AvatarUploadResultP result) {
			if(handleEmptyResult(result, false)){
				if(result.getError()==BaseProtocol.Error.ErrorNone.getValue()){
					// AvatarWait shows the message and, when a small URL came back, stores both
					// URLs on the cached current user and redisplays it; AvatarFail shows only the
					// failure; any other state shows nothing.
					if(result.getAvatar_auth()==AVATAR_AUTH.AvatarWait.getValue()){
					    view.showAvatarWaitMessage(result.getError_reason());
						if(!TextUtils.isEmpty(result.getSmall())){
							 dataManager.getCurrentUser().setAvatar(result.getSmall());
							 dataManager.getCurrentUser().setBig_avatar(result.getBig());
							 dataManager.getCurrentUser().setAvatar_auth(AVATAR_AUTH.AvatarWait.getValue());
							 view.showUserDetail(dataManager.getCurrentUser());
						}
					}else if(result.getAvatar_auth()==AVATAR_AUTH.AvatarFail.getValue()){
						view.showAvatarFailure(result.getError_reason());
					}
				}else{
					// A result with an error code other than ErrorNone shows its error reason as a
					// message.
					view.showMessage2(result.getError_reason());
				}
			}

	
		}
		},null);
   }
   public boolean hasAvatar(){
	   return userDetail.isHasAvatar();
   }
	


}
