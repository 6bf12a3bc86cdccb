/*
 * Drives paged loading of the visitor list. reload starts from no page, and loadNextPage passes
 * the last result back as the cursor. One shared callback stores each successful result and tells
 * the view whether to show items, an empty hint or the server's error reason.
 */
package com.app.visitorwidget;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.VisitorsP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class VisitorPresenter extends BasePresenter {

	private VisitorView view;
	private ApiService model;
	private ResultCallback<VisitorsP> listener;
	private Handler handler;
	private VisitorsP visitors;

	public VisitorPresenter(VisitorView view) {
		super();
		this.model = ServiceFactory.api();
		this.view = view;
		// A no-argument Handler binds to the constructing thread's Looper, so the presenter must
		// be built on a thread that has one, normally the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					view.showEmpty3();
				}
			}
		};
		initListener();
	}

	private void initListener() {
		this.listener = new ResultCallback<VisitorsP>() {
			@Override
			public void onSuccess(VisitorsP obj) {
				if (handleEmptyResult(obj, false)) {
					view.hideLoading();
					if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						visitors = obj;
						if (obj.getTotal_entries()>0) {
							view.showVisitors();// 刷新数据
						}else{
							view.showEmptyTips();// 显示页面内文字提示
						}
					} else {
						view.showMessage2(obj.getError_reason());
					}
				}
			}
		};
	}

	@Override
	public void releaseLoader() {
	}

	@Override
	public BaseView getView() {
		return view;
	}

	/**
	 * 重新加载
	 */
	public void reload() {
		requestPage(null);
	}

	private void requestPage(VisitorsP page) {
		view.showEmpty();
		model.getVisitors(page, listener);
	}

	public void loadNextPage() {
		// Example: current page 3 of 3 posts message 0, so the view shows its no-data notice
		// instead of making a request. With no result stored yet, the request starts from null.
		if (visitors != null && visitors.getCurrent_page() == visitors.getTotal_pages()) {
			handler.sendEmptyMessage(0);
		} else {
			requestPage(visitors);
		}
	}

	public VisitorsP getVisitors() {
		return visitors;
	}

	public boolean canViewVisitors() {
		return model.getCurrentUser()!=null&&model.getCurrentUser().isCan_view_visitor();
	}

	/** 发送感兴趣 */
	public void sendLike(String uid) {
		view.requestLike(uid);
	}

}
