/*
 * Base for presenters. Subclasses supply a view and a release hook. The shared network requester
 * is fetched once from ServiceFactory and cached, then used for connectivity checks, for shutdown
 * and for feedback on empty results.
 */
package com.app.activity.base;

import android.content.Intent;

import com.app.net.AppContext;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public abstract class BasePresenter {

	private AppContext requester = null;

	/**
	 * 释放资源，一般停止线程，关闭监听器
	 */
	public abstract void releaseLoader();

	/**
	 * 获取绑定的View
	 */
	public abstract BaseView getView();
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
		
	}
	

	public boolean isConnected() {

		return getRequester().isNetworkAvailable();
	}

	/**
	 * 关闭动作的处理，调用请求器的初始化。
	 */
	public void shutdown() {

		getRequester().onInit();
	}

	/**
	 * 获取网络请求器
	 */
	public AppContext getRequester() {
		// Created lazily on first use and reused on every later call.
		if (requester == null) {
			requester = ServiceFactory.appContext();
		}
		return requester;
	}

	/**
	 * 处理返回空值
	 */
	protected boolean handleEmptyResult(Object obj, boolean isOpenNetSetting) {
		// For a null result, the feedback depends on connectivity and isOpenNetSetting, and the
		// method returns false. getView must be non-null on this path. A non-null result returns
		// true and touches no view.
		if (obj == null) {
			if (isConnected()) {
				getView().showMessage2("");
			} else {
				if (isOpenNetSetting) {
					getView().showLoading();
				} else {
					getView().showContent();
				}
			}

			return false;
		} else {
			return true;
		}

	}

}
