/*
 * Fetches the signed-in user's credit star data and pushes it to the credit view. The constructor
 * takes the API service and the current user once. showCurrentUser hands that user to the view,
 * and the view's showUserDetail in turn calls loadCredit. loadCredit requests the honest data
 * asynchronously. On success it passes either the six star figures to showCreditStars or the
 * server's error reason to showMessage2.
 */
package com.app.usersettingwidget.credit;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.HonestP;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class UserSettingCreditPresenter extends BasePresenter {

    private UserSettingCreditView view;
    private ApiService manager;
    private UserDetailP currentUser;

    public UserSettingCreditPresenter(UserSettingCreditView iview) {
        this.view=iview;
        manager=ServiceFactory.api();
        // The user is fetched only here, so every later showCurrentUser call passes this same
        // reference.
        currentUser=manager.getCurrentUser();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void releaseLoader() {

    }

    public void showCurrentUser() {
        view.showUserDetail(currentUser);
    }

    public void loadCredit(UserDetailP currUser) {
        view.showEmpty();
        manager.getHonest(new ResultCallback<HonestP>() {
            @Override
            public void onSuccess(HonestP honestP) {
                // Only the success callback is overridden here, so hideLoading runs only when a
                // response is delivered.
                view.hideLoading();
                // Nothing reaches the view unless handleEmptyResult returns true for this
                // response.
                if (handleEmptyResult(honestP, false)) {
                    // An error code equal to ErrorNone means the star fields are valid; any other
                    // code shows the server's reason instead.
                    if (honestP.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        view.showCreditStars(honestP.getTotal(), honestP.getIntegrity(), honestP.getIntegrity_stars(),
                                honestP.getMobile_stars(), honestP.getIdcard_stars(),honestP.getAlbum_stars());
                    } else {
                        view.showMessage2(honestP.getError_reason());
                    }
                }
            }
        });
    }
}
