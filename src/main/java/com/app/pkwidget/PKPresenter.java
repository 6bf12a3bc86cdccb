/*
 * Drives the PK flow for both widgets. loadUsers fetches the candidate list once, showNextPair
 * walks it two users at a time for six pairs, and greet and sendSelection send greetings through
 * the API service. The flow ends by resuming the launch process, passing the current user's sex
 * for a result or -1 for a cancel. pairIndex counts the pairs already shown and is read by both
 * showNextPair and getRemainingPairs.
 */
package com.app.pkwidget;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class PKPresenter extends BasePresenter {
    private PKView view;
    private final int pairCount = 6;
    private int pairIndex = 0;
    private ApiService service;
    private UsersP users = null;

    public PKPresenter(PKView view) {
        this.view = view;
        this.service = ServiceFactory.api();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void releaseLoader() {
    }

    public void greet(String uid) {
        service.sendGreet(uid, null, new ResultCallback<GreetP>() {

            @Override
            public void onSuccess(GreetP arg0) {
            }

        });
        // The next pair is shown without waiting for the greeting's result.
        showNextPair();
    }

    /** 显示下一对pk */
    public void showNextPair() {
        // Once six pairs have been shown, the next call finishes the flow instead of showing more.
        if (pairIndex == pairCount) {
            notifyResult();
        } else {
            // At least 12 users are needed, two per pair; for example, pair index 2 uses users 4
            // and 5. With fewer users, nothing is shown and the index does not move.
            if (users != null && users.getList() != null && users.getList().size() > 11) {
                UserSimpleB pk1 = users.getList().get(pairIndex * 2);
                UserSimpleB pk2 = users.getList().get(pairIndex * 2 + 1);
                view.showPair(pk1, pk2);
                pairIndex++;
            }
        }
    }

    public void loadUsers() {
        view.showEmpty();
        service.getPkUsers(new ResultCallback<UsersP>() {

            @Override
            public void onSuccess(UsersP arg0) {
                view.hideLoading();
                // Nothing happens unless handleEmptyResult accepts the response; a response that
                // carries an error cancels the flow.
                if (handleEmptyResult(arg0, false)) {
                    if (arg0.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        users = arg0;
                        view.showPairs();
                    } else {
                        notifyCancel();
                    }
                }
            }

        });
    }

    public void sendSelection() {
        view.showEmpty();
        // The first six users, the ones shown as avatars, are greeted in one batch. With five or
        // fewer users nothing is sent, but the flow still ends with a result.
        if (users != null && users.getList() != null && users.getList().size() > 5) {
            List<String> uids = new ArrayList<String>();
            for (int i = 0; i < pairCount; i++) {
                uids.add(users.getList().get(i).getUid());
            }
            service.batchGreet(uids, new ResultCallback<GeneralResultP>() {
                @Override
                public void onSuccess(GeneralResultP arg0) {
                    view.hideLoading();
                }
            });
        }
        notifyResult();
    }

    public int getRemainingPairs() {
        return pairCount - pairIndex;
    }

    public void notifyResult() {
        LaunchProcess process = getRequester().getLaunchProcess();
        if (process != null) {
            process.onResume(service.getCurrentUser().getSex());
        }
    }

    public void notifyCancel() {
        LaunchProcess process = getRequester().getLaunchProcess();
        if (process != null) {
            // -1 marks a cancelled flow instead of a sex value.
            process.onResume(-1);
        }
    }

    public UserSimpleB getUser(int idx) {
        if (users != null && users.getList() != null && idx < users.getList().size()) {
            return users.getList().get(idx);
        }
        return null;
    }
}
