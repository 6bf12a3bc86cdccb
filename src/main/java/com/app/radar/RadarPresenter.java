/*
 * Drives the radar screen. A handler loop ticks every two to three seconds: when the cached list
 * of nearby users is empty it fetches a new one, and otherwise it hands the next user to the view,
 * provided scanning is allowed and a free avatar slot exists. resume starts the loop, and pause
 * cancels the pending run but keeps the task. stop discards the task, so the next start rebuilds
 * it and refreshes the own avatar. Greeting results are reported through the view's tip, warning
 * and message calls.
 */
package com.app.radar;

import android.os.Handler;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.RadarP;
import com.app.model.protocol.bean.RadarUserB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.Random;

public class RadarPresenter extends BasePresenter{
       
	    private NearbyUserView view = null;
	    private ApiService dataManager = null;
	    private ResultCallback<RadarP> radarCallback = null;
	    private ResultCallback<GreetP> greetCallback = null;
	    /**
	     * Holds the last non-null radar response; the poll loop takes users from the front of its
	     * list and fetches again once the list is null or empty.
	     */
	    private RadarP radarData = null;
	    /**
	     * The widget clears this while a slide animation or the detail layout is showing, so the
	     * loop stops taking users.
	     */
	    private boolean scanEnabled = true;
	    private String staticMapUrl = "http://api.map.baidu.com/staticimage?center=116.403874,39.914888&width=540&height=860&zoom=18&dpiType=ph&scale=1";
	    private Handler handler = null;
		private Runnable pollTask = null; //轮询
	    public final int maxGreetRetries = 3;
		/**
		 * Counts greetings that come back as ErrorNone: the first maxGreetRetries of them show a
		 * tip, and later ones show a warning.
		 */
		private int greetRetryCount = 0;
	    
	    public RadarPresenter(NearbyUserView iview){
	        super();
	    	this.view = iview;
	    	dataManager = ServiceFactory.api();
	    }
	    
	    @Override
		public void releaseLoader() {}

		

		public void pause(){
		   if(handler!=null)
			handler.removeCallbacks(pollTask);
		}
		
		public void resume(){
			startPolling();
		}
		
		public void setScanEnabled(boolean scan){
			this.scanEnabled = scan;
		}
		
	    private void createRadarCallback(){
	    	this.radarCallback = new ResultCallback<RadarP>() {
				@Override
				public void onSuccess(RadarP obj) {
					// A null result while connected leaves radarData unchanged, so the next poll
					// tick just requests again.
					if (obj == null) {//加载不成功，判断是否是网络问题
						if (!isConnected()) {
							view.showEmpty();
						}
					} else {
						radarData = obj;
					}
				}
			};
	    }
	    
	    private void createGreetCallback(){
	    	if(this.greetCallback==null){
	    		this.greetCallback = new ResultCallback<GreetP>(){
	
	    			@Override
	    			public void onSuccess(GreetP obj) {
	    				if(handleEmptyResult(obj, false)){
	    					if(obj.getError()==BaseProtocol.Error.ErrorNone.getValue()){
	    						if(greetRetryCount<maxGreetRetries){
	    						   greetRetryCount=greetRetryCount+1;
	    						   view.showTip(obj.getError_reason());
	    						}else{
	    							view.showWarning(obj.getError_reason());
	    						}
	    					}else{
	    						view.showMessage6(obj.getError_reason());
	    					}
	    				}
	    			}
	    			
	    		};
	    	}
	    }
	    
		private void startPolling() {
			if (handler == null) {
				handler = new Handler();
			}
			if (pollTask == null) {
				view.refreshMineAvatar();
				pollTask = new Runnable() {
					@Override
					public void run() {
						if((radarData==null||radarData.getList()==null
							||radarData.getList().size()<=0)){ //数组为空的情况下和刷新
							requestRadar();
						}else if(scanEnabled&&view.hasAvatars()){//是否允许扫描且有空闲头像
							// A user is removed only when one can be shown, so none are lost while
							// the view has no free slot; a user without a small avatar is removed
							// and skipped.
							RadarUserB user =  radarData.getList().removeFirst();
							if(user.getSmall_avatar()!=null){//没有头像的用户直接跳过
								view.onUserFound(user);//新用户，进行就加载
							}
						}
						// nextInt(2) yields 0 or 1, so the next tick comes after 2 or 3 seconds.
						int delayMillis = (new Random()).nextInt(2)+2;//每隔2到3秒出现下一个圈圈头像
						handler.postDelayed(this,delayMillis*1000);
					}
				};
			}
			handler.postDelayed(pollTask, 2000);
		}
	    
	    /**
	     * True only when avatar_auth is 1 and the avatar path is not the default small image.
	     */
	    public boolean hasAvatar(){
	    	return this.dataManager.getCurrentUser().getAvatar_auth()==1
	    			&&!this.dataManager.getCurrentUser().getAvatar().equals("/images/small_avatar.jpg");//有头像
	    }
	    
	    public String getBigAvatarUrl(){//返回头像
	    	System.out.println("avatar: "+this.dataManager.getCurrentUser().getBig_avatar());
	    	return this.dataManager.getCurrentUser().getBig_avatar();
	    }
	    
	    public String resolveAvatarUrl(String url){
	    	return this.getRequester().buildUrl(url);
	    }
	    
	    private void requestRadar(){
	    	// A new radar callback is built for each request, whereas the greeting callback is
	    	// created once and reused.
	    	this.createRadarCallback();
	    	this.dataManager.getRadar(radarData, radarCallback);//查询附近的人
	    }
	    
	    public void greetUser(String uid){
		    this.createGreetCallback();
			dataManager.sendGreet(uid, "nearby", greetCallback);
		}
	    
		@Override
		public BaseView getView() {
			return view;
		}
		
		public void stop(){
			if(this.handler!=null&&this.pollTask!=null){
			 this.handler.removeCallbacks(this.pollTask);
			 this.pollTask = null;
			}
		}
}
