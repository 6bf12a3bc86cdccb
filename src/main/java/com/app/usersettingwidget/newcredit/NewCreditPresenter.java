/*
 * Loads the user's credit data for the new credit panel. The constructor takes the API service and
 * the current user once. showCurrentUser passes that user to showUser, and the widget's side of
 * that call runs loadCredit. The asynchronous honest request then reports either the six star
 * values through showStars or the server's error reason through showMessage2.
 */
package com.app.usersettingwidget.newcredit;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.HonestP;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class NewCreditPresenter extends BasePresenter {

    NewCreditView view;
    ApiService manager;
    UserDetailP currentUser;

    public NewCreditPresenter(NewCreditView iview) {
        this.view = iview;
        manager = ServiceFactory.api();
        // The user is fetched only here, so repeated refreshes hand the view this same reference.
        currentUser = manager.getCurrentUser();
    }

    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void showCurrentUser() {
        view.showUser(currentUser);
    }

    public void loadCredit(UserDetailP currentP) {
        view.showEmpty();
        manager.getHonest(new ResultCallback<HonestP>() {
            @Override
            public void onSuccess(HonestP honestP) {
                view.hideLoading();
                // The response is read only when handleEmptyResult returns true.
                if (handleEmptyResult(honestP, false)) {
                    // Any code other than ErrorNone sends the error reason to the view instead of
                    // the stars.
                    if (honestP.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        view.showStars(honestP.getTotal(), honestP.getIntegrity(), honestP.getIntegrity_stars(),
                                honestP.getMobile_stars(), honestP.getIdcard_stars(),honestP.getAlbum_stars());
                    } else {
                        view.showMessage2(honestP.getError_reason());
                    }
                }
            }
        });
    }
}
