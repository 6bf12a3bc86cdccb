/*
 * Sends a user report to the server and maps the reply onto the view. On reply, the callback hides
 * loading. If handleEmptyResult accepts the result, it either shows success and closes the view,
 * or shows the server's error text.
 */
package com.app.report;

import com.app.activity.base.BasePresenter;
import com.app.model.bean.ReportUserB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class ReportPresenter extends BasePresenter {

	private ReportUserView view = null;
	private ApiService reportService = null;

	public ReportPresenter(ReportUserView iview) {
		view = iview;
		reportService = ServiceFactory.api();
	}

	private ResultCallback<GeneralResultP> responseCallback = null;

	/**
	 * Builds the reply callback only on first use, so repeated submits share one instance.
	 */
	private void ensureCallback() {
		if (responseCallback == null) {
			responseCallback = new ResultCallback<GeneralResultP>() {

				@Override
				public void onSuccess(GeneralResultP obj) {
					view.hideLoading();
					if (handleEmptyResult(obj, false)) {
						// Success is judged by the error code alone, and the reason text is shown
						// in both branches.
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							view.showSuccess(obj.getError_reason());
							view.finish();
						} else {
							view.showError(obj.getError_reason());
						}
					}
				}
			};
		}
	}

	public void submitReport(ReportUserB reportUser) {
		ensureCallback();
		reportService.reportUser(reportUser, responseCallback);

	}

	@Override
	public void releaseLoader() {
	}

	@Override
	public BaseView getView() {
		return view;
	}

}
