/*
 * Collects a user's partner-condition edits (age, height, education, income, area) in a draft
 * object, then on submit merges the fields that were set into the current user's detail, read once
 * at construction, and saves it asynchronously through the service. The callback reports the
 * result to the view: on a success code the stored user detail is updated, a message is shown and
 * the view finishes; otherwise an error message is shown. The setters may be called in any order
 * before submit.
 */
package com.app.userconditionwidget;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class UserConditionPresenter extends BasePresenter {

    private ConditionWidgetView view;
    private ApiService repository;
    private UserDetailP userDetail;
    /**
     * Starts with every field unset, so a null field in submit means the user never changed that
     * condition.
     */
    private UserDetailP formDetail;

    public UserConditionPresenter(ConditionWidgetView view) {
        this.view = view;
        // 初始化数据
        this.repository = ServiceFactory.api();
        userDetail = repository.getCurrentUser();
        formDetail = new UserDetailP();
    }

    /**
     * Returns the same object that submit mutates, so callers see merged values after a submit.
     */
    public UserDetailP getUserDetail() {
        return userDetail;
    }

    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    ////////////////////// < Event Start > //////////////////////////////////
    public void setMinAge(String minAge) {
        formDetail.setRe_min_age(minAge);
    }

    public void setMaxAge(String maxAge) {
        formDetail.setRe_max_age(maxAge);
    }

    public void setMinHeight(String minHeight) {
        formDetail.setRe_min_height(minHeight);
    }

    public void setMaxHeight(String maxHeight) {
        formDetail.setRe_max_height(maxHeight);
    }

    public void saveEducation(String educational) {
        formDetail.setRe_education(educational);
    }

    public void saveIncome(String income) {
        formDetail.setRe_income(income);
    }

    public void saveArea(String province, String city) {
        formDetail.setRe_province(province);
        formDetail.setRe_city(city);
    }

    public void submit() {
        view.showEmpty();
        // Copy only the conditions the user has changed onto the current user's detail
        if (formDetail.getRe_education() != null) {
            userDetail.setRe_education(formDetail.getRe_education());
        }
        if (formDetail.getRe_income() != null) {
            userDetail.setRe_income(formDetail.getRe_income());
        }
        // Age bounds move as a pair keyed on the max value: min is copied whenever max is set,
        // even if min is null, and a min set alone is not applied.
        if (formDetail.getRe_max_age() != null) {
            userDetail.setRe_max_age(formDetail.getRe_max_age());
            userDetail.setRe_min_age(formDetail.getRe_min_age());
        }
        // Height follows the same pairing rule as age.
        if (formDetail.getRe_max_height() != null) {
            userDetail.setRe_max_height(formDetail.getRe_max_height());
            userDetail.setRe_min_height(formDetail.getRe_min_height());
        }
        if (formDetail.getRe_province() != null) {
            userDetail.setRe_province(formDetail.getRe_province());
        }
        if (formDetail.getRe_city() != null) {
            userDetail.setRe_city(formDetail.getRe_city());
        }
        repository.saveUserDetailAsync(userDetail, new ResultCallback<UserDetailP>() {
            @Override
            public void onSuccess(UserDetailP userDetailP) {
                view.hideLoading();
                if (handleEmptyResult(userDetailP, false)) {
                    // Only the ErrorNone code counts as success; any other code shows the server's
                    // reason and keeps the view open.
                    if (userDetailP.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        // Stores the locally merged detail rather than the object returned by the
                        // server.
                        repository.updateUserDetail(userDetail);
                        view.showMessage7(userDetailP.getError_reason());
                        view.finish();
                    } else {
                        view.showMessage2(userDetailP.getError_reason());
                    }
                }
            }
        });

    }

    ////////////////////// </ Event End > //////////////////////////////////
}
