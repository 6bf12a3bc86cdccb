/*
 * Asks the network service for a bottle and applies the reply to the bound view and to the shared
 * requester's user cache. The constructor keeps the view and gets the API service. Any successful
 * callback re-enables the view's buttons. A no-error reply then hides the bottle and records the
 * returned user; any other reply shows its error reason.
 */
package com.app.bottle.getter;

import com.app.activity.base.BasePresenter;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.BottleGetterP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class BottleGetterPresenter extends BasePresenter {

    private BottleGetterView view;

    private ApiService service;

    public BottleGetterPresenter(BottleGetterView iview) {
        view = iview;
        service = ServiceFactory.api();
    }

    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void fetchBottle() {
        // 获取漂流瓶
        service.getBottles(new ResultCallback<BottleGetterP>() {
            @Override
            public void onSuccess(BottleGetterP p) {
                // The widget disables its buttons when the pickup starts, so they are turned back
                // on here before any checks on the reply.
                view.setButtonsClickable(true);
                if (handleEmptyResult(p, false)) {

                    if (p.getError() == BaseProtocol.Error.ErrorNone
                            .getValue()) {
                        view.hideBottle();
                        UserStatus uidForm = new UserStatus();
                        // A no-error reply with no message still shows its error reason, and by
                        // this point the bottle has already been hidden.
                        if (p.getMessage() == null) {
                            view.showMessage2(p.getError_reason());
                            return;
                        }
                        // The user is stored in two places: by uid in the requester's map, and as
                        // a new uid-only form added to its list.
                        uidForm.setUid(p.getMessage().getUid());
                        getRequester().putUser(p.getMessage().getUid(), p.getMessage());
                        getRequester().getUidForms().add(uidForm);

                    } else {
                        view.showMessage2(p.getError_reason());
                    }
                }
            }


        });

    }
}
