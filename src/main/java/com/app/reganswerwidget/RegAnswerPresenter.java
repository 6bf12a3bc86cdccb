/*
 * Holds the user's profile detail while the registration answer step edits it, then saves it and
 * moves the launch flow on. The constructor takes the current user detail from the API service
 * once. Each setter changes that same object, and submitUserInfo sends it asynchronously. After a
 * reply that handleEmptyResult accepts, success or error, proceedWithSex advances the
 * LaunchProcess with the current user's sex, or finishes the view when there is no process.
 * skipStep does the same with -1.
 */
package com.app.reganswerwidget;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class RegAnswerPresenter extends BasePresenter {
    /**
     * API service from ServiceFactory, used both to save and to read the current user.
     */
    private ApiService dataRepo = null;
    private RegAnswerView view;
    /**
     * Shared object that all setters write into; if getCurrentUser returned null, every setter
     * does nothing.
     */
    private UserDetailP userDetail;

    public RegAnswerPresenter(RegAnswerView iview) {
        view = iview;
        this.dataRepo = ServiceFactory.api();
        userDetail = dataRepo.getCurrentUser();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void releaseLoader() {
    }

    public void submitUserInfo() {
        dataRepo.saveUserDetailAsync(userDetail, new ResultCallback<UserDetailP>() {
            @Override
            public void onSuccess(UserDetailP result) {
                // Nothing further happens unless handleEmptyResult accepts the reply; hideLoading
                // is then not called either.
                if (handleEmptyResult(result, false)) {
                    if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        // The repository first gets the submitted copy, and only then is the field
                        // replaced by the server's reply, so later edits go into the returned
                        // object.
                        dataRepo.updateUserDetail(userDetail);
                        userDetail = result;
                        view.hideLoading();
                        proceedWithSex();
                    } else {
                        // A server error is passed to the view but does not block the flow; the
                        // step still proceeds.
                        view.hideLoading();
                        view.showMessage2(result.getError_reason());
                        proceedWithSex();
                    }
                }
            }
        });

    }

    public void setHeight(String height) {
        if (userDetail != null) {
            userDetail.setHeight(height);
        }
    }

    public void setBloodType(String info) {
        if (userDetail != null) {
            userDetail.setBlood_type(info);
        }
    }

    public void setWeight(String info) {
        if (userDetail != null) {
            userDetail.setWeight(info);
        }
    }


    public void setEducation(String info) {
        if (userDetail != null) {
            userDetail.setEducation(info);
        }
    }

    public void setOccupation(String info) {
        if (userDetail != null) {
            userDetail.setOccupation(info);
        }
    }

    public void setIncome(String info) {
        if (userDetail != null) {
            userDetail.setIncome(info);
        }
    }

    public void setCar(String info) {
        if (userDetail != null) {
            userDetail.setCar(info);
        }
    }

    public void setHouse(String info) {
        if (userDetail != null) {
            userDetail.setHouse(info);
        }
    }

    public void setMarriage(String info) {
        if (userDetail != null) {
            userDetail.setMarriage(info);
        }
    }

    public void setLongDistance(String info) {
        if (userDetail != null) {
            userDetail.setWill_long_distance(info);
        }
    }

    public void setPremaritalSex(String info) {
        if (userDetail != null) {
            userDetail.setWill_premarital_sex(info);
        }
    }
    /**
     * Takes the sex from dataRepo.getCurrentUser() rather than from userDetail, so it uses
     * whatever the repository holds at that moment.
     */
    public  void proceedWithSex() {
        LaunchProcess process=getRequester().getLaunchProcess();
        if (process == null) {
            view.finish();
        } else {
            process.proceed(dataRepo.getCurrentUser().getSex());
        }
    }

    /**
     * Same branching as proceedWithSex, but passes -1 instead of a stored sex.
     */
    public void skipStep() {
        LaunchProcess process = getRequester().getLaunchProcess();
        if (process == null) {
            view.finish();
        } else {
            // no sex chosen
            process.proceed(-1);
        }
    }
}
