/*
 * Drives a user detail screen. It works out which uid to show, fetches that profile through
 * ApiService and keeps it for follow-up actions: greeting, following, blocking, reporting,
 * starting a chat and opening the album. The target uid sits in a static field, filled from the
 * view's status form or taken from the requester's queue of pending users. Each request kind
 * reuses one lazily built callback, which sends a zero error code to a success view method and any
 * other code to a failure method. Report, block, follow, greet and chat return silently until a
 * profile has been stored.
 */
package com.app.details;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.model.entity.IndexedUser;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.List;

public class UserDetailPresenter extends BasePresenter {
	/**
	 * Static, so the last resolved uid stays after this presenter is gone and is shared by every
	 * instance. An empty value means there is nothing to load.
	 */
	public static String paramUid="";
	private UserDetailP userDetail = null;
	private UserDetailView view=null;
	private ApiService repository=null;    
	/**
	 * Copied from the last successful detail response. It stays false until such a response
	 * arrives, and the same holds for canViewContact.
	 */
	boolean canViewOnline;	
	
	private ResultCallback<UserDetailP> detailCallback = null;
	private ResultCallback<GreetP> greetCallback = null;
	private ResultCallback<GeneralResultP> favoriteCallback = null;
	private ResultCallback<GeneralResultP> blacklistCallback = null;
	private boolean needsLogin = false;
	private boolean canViewContact;
	
	/**
	 * Reads the uid from the view's form straight away, so the view must already answer
	 * getParamForm when the presenter is built.
	 */
	public UserDetailPresenter(UserDetailView iview){
		this.view=iview;
		this.repository =ServiceFactory.api();
		readParamUid();
		if (getRequester().isAutoLogin()==null) {
			needsLogin=true;
		}
	}
	
	public UserDetailP getUserDetail(){
		return this.userDetail;
	}

	@Override
	public void releaseLoader() {	
		
	}
	
	/**
	 * Overwrites the static uid only when the form exists and has a non-empty uid. Otherwise the
	 * earlier value stays.
	 */
	private void readParamUid(){
		UserStatus form=view.getParamForm();
		if (form!=null && !TextUtils.isEmpty(form.getUid())) {
			paramUid=form.getUid();
		}
	}
	
	/**
	 * Answers through the repository's isGreetedToday check for the given uid.
	 */
	public boolean isFavorite(String uid){
		return this.repository.isGreetedToday(uid);
	}
	
	/**
	 * Reads the uid from the stored profile, so a detail response must already have been stored.
	 */
	public boolean isCurrentUserFavorite(){
		return this.repository.isGreetedToday(userDetail.getUid());
	}
	
	/**
	 * Re-reads the form, shows the empty state and then requests the profile. With an empty uid
	 * nothing is shown or requested.
	 */
	public void loadDetail(){
		readParamUid();
        if(!TextUtils.isEmpty(paramUid)){
        	view.showEmpty();
    		initDetailCallback();
    		repository.getUserDetail(paramUid, detailCallback);
        }
	}
	
	public boolean isCanViewOnline() {
		return canViewOnline;
	}
	
	private void initDetailCallback(){
		if (detailCallback==null) {
			detailCallback = new ResultCallback<UserDetailP>() {				
				@Override
				public void onSuccess(UserDetailP obj) {
					// Only an error code equal to ErrorNone stores the profile and its two
					// permissions. Any other code shows the error reason and keeps the earlier
					// profile. The loading indicator is hidden whatever the outcome.
					if (handleEmptyResult(obj,true)) {
						 if(obj.getError()==BaseProtocol.Error.ErrorNone.getValue()){
				        	 UserDetailPresenter.this.canViewOnline=obj.isCan_view_online();
				        	 UserDetailPresenter.this.canViewContact=obj.isCan_view_contact();
				        	 UserDetailPresenter.this.userDetail = obj;
				        	 view.showUserDetail(obj);
				         }else {
				        	 view.showMessage2(obj.getError_reason());
						 }
					}
					view.hideLoading();
				}
			};
		}
	}
	
	public boolean isCanViewContact() {
		return canViewContact;
	}

	public void openReport(){
		if (userDetail==null || TextUtils.isEmpty(userDetail.getUid())) {
			return;
		}
		view.showReportScreen(userDetail.getUid());
	}

	public void addToBlacklist(){
		if (userDetail==null || TextUtils.isEmpty(userDetail.getUid())) {
			return;
		}
		initBlacklistCallback();
		repository.blockUser(userDetail.getUid(), blacklistCallback);
	}

	/**
	 * Built once and reused for every block request. Even on success, the server's error_reason
	 * text is what the view is given.
	 */
	private void initBlacklistCallback(){
		if (blacklistCallback==null) {
			blacklistCallback = new ResultCallback<GeneralResultP>() {
				@Override
				public void onSuccess(GeneralResultP obj) {
					if (handleEmptyResult(obj,false)) {
						if (obj.getError()==BaseProtocol.Error.ErrorNone.getValue()) {
							view.showBlacklistSuccess(obj.getError_reason());
						}else {
							view.showBlacklistFailure(obj.getError_reason());
						}
					}
				}
			};
		}
	}

	public void addFavorite(){
		if (userDetail==null || TextUtils.isEmpty(userDetail.getUid())) {
			return;
		}
		initFavoriteCallback();
		repository.followUser(userDetail.getUid(), favoriteCallback);
	}
	
	/** 下一位：取出待看用户（getUidForms）中的下一位，没有时回到来源列表 */
	public void nextUser(){
		List<UserStatus> forms = getRequester().getUidForms();
		if (forms.isEmpty()) {
			view.finish();
			return;
		}
		paramUid = forms.remove(0).getUid();
		view.showEmpty();
		initDetailCallback();
		repository.getUserDetail(paramUid, detailCallback);
	}

	/**
	 * Copies the stored profile fields into a MessageUserB, which is registered with the requester
	 * under its uid. A status carrying the same uid is then saved on the current user.
	 */
	public void startConversation(){
		if (userDetail==null) {
			return;
		}
		MessageUserB u=new MessageUserB();
		u.setAge(userDetail.getAge());
		u.setAvatar(userDetail.getAvatar());
		u.setHeight(userDetail.getHeight());
		u.setMarriage(userDetail.getMarriage());
		u.setNickname(userDetail.getNickname());
		u.setProvince(userDetail.getProvince());
		u.setUid(userDetail.getUid());
		getRequester().addMessageUser(u.getUid(), u);
		UserStatus us=new UserStatus();
		us.setUid(userDetail.getUid());
		getRequester().getCurrentUser().saveStatus(us);
	}

	private void initFavoriteCallback(){
		if (favoriteCallback==null) {
			favoriteCallback=new ResultCallback<GeneralResultP>() {
				@Override
				public void onSuccess(GeneralResultP obj) {
					if (handleEmptyResult(obj,false)) {
						if (obj.getError()==BaseProtocol.Error.ErrorNone.getValue()) {
							view.showFavoriteSuccess(obj.getError_reason());
						}else {
							view.showFavoriteFailure(obj.getError_reason());
						}
					}
				}
			};
		}
	}

	/**
	 * Passes the detail callback that loadDetail or nextUser built. The reply therefore takes the
	 * same success path and replaces the stored profile.
	 */
	public void cancelDetailRequest(){
		view.showEmpty();
		repository.getMyDetail(detailCallback);
	}

	public void sendGreet(){
		if (userDetail==null || TextUtils.isEmpty(userDetail.getUid())) {
			return;
		}
		initGreetCallback();
		// The greeting is sent with an empty message text.
		repository.sendGreet(userDetail.getUid(), "", greetCallback);
	}

	private void initGreetCallback(){
		if (greetCallback==null) {
			greetCallback = new ResultCallback<GreetP>() {
				@Override
				public void onSuccess(GreetP obj) {
					if (handleEmptyResult(obj,false)) {
						if (obj.getError()==BaseProtocol.Error.ErrorNone.getValue()) {
							view.showGreetSuccess(obj.getError_reason());
						}else {
							view.showGreetFailure(obj.getError_reason());
						}
					}
				}
			};
		}
	}

	@Override
	public BaseView getView() {
		return this.view;
	}

	/**
	 * Caches the stored albums under the uid before building the form. The first setIndex(0) is
	 * then overwritten by the index argument.
	 */
	public void openAlbum(int index) {
		saveAlbums();
		IndexedUser form=new IndexedUser();
		form.setIndex(0);
		form.setNickName(userDetail.getNickname());
		form.setUid(userDetail.getUid());
		form.setIndex(index);
		view.openAlbumForm(form);
	}
	
	private void saveAlbums(){
		if (userDetail!=null) {
			getRequester().cacheAlbums(userDetail.getUid(), userDetail.getAlbums());
		}
	}

}
