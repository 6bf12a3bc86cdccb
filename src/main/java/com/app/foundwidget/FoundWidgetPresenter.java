/*
 * Gives the discovery widget its session for opening screens, and asks the API whether online
 * search is allowed. A granted answer is cached in canSearchOnline, so later checks answer at once
 * without a request.
 */
package com.app.foundwidget;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.AbilitiesB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.net.Session;
import com.app.ui.BaseView;

public class FoundWidgetPresenter extends BasePresenter{
	FoundWidgetView view;
	ApiService apiClient;
	/**
	 * Set only on a granted reply, so after a denial the API is asked again on every check.
	 */
	private boolean canSearchOnline;

	public FoundWidgetPresenter(FoundWidgetView iview) {
		view = iview;
		apiClient = ServiceFactory.api();
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void releaseLoader() {

	}

	public Session getService(){
		return getRequester().getSession();
	}

    public void checkSearchOnline() {
        if (canSearchOnline) {
            view.getAbilitiesSuccess();
            return;
        }
        // showEmpty is called before the request and hideLoading once any reply arrives.
        view.showEmpty();
        apiClient.getAbilities(new ResultCallback<AbilitiesB>() {
            @Override
            public void onSuccess(AbilitiesB obj) {
                view.hideLoading();
                // Nothing further reaches the view unless handleEmptyResult returns true for this
                // reply.
                if (handleEmptyResult(obj, false)) {
                    if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()){
                        if (obj.isCan_search_online()){
                            view.getAbilitiesSuccess();
                            canSearchOnline = obj.isCan_search_online();
                        } else {
                            view.showUpgradeDialog();
                        }

                    } else {
                        view.showMessage2(obj.getError_reason());
                    }
                }
            }
        });
    }
}
