/*
 * Validates and submits an ID card number and name, and loads any existing ID verification for
 * display. submitIdcard checks for empty fields, then the ID format, and only then calls the
 * server. Outcomes reach IdCardWidgetView as a message, as a switch to the pay layout on
 * ErrorFeeGuide, or through the name-empty and id-empty callbacks. loadIdcardAuth fetches stored
 * ID info and passes it to showIdcardAuth only on ErrorNone.
 */
package com.app.userwidget.idcard;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserMobileIdcardP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardPresenter extends BasePresenter {

    private IdCardWidgetView view;
    private ApiService dataService;
    private UserDetailP userDetail;
    private UserMobileIdcardP mobileIdcard;

    public IdCardPresenter(IdCardWidgetView iview) {
        this.view = iview;
        dataService = ServiceFactory.api();
        userDetail = dataService.getCurrentUser();
        mobileIdcard = new UserMobileIdcardP();
    }

    public UserDetailP getUserDetail() {
        return userDetail;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void releaseLoader() {

    }


    /**
     * The widget passes the ID number as idName and the name field as userName.
     */
    public void submitIdcard(final String idName, final String userName) {
        // The name goes first here to match validateInput's parameter order.
        if (validateInput(userName, idName)) {
            if (isValidIdcard(idName)) {
                view.showEmpty();
                dataService.submitIdcard(idName, userName, new ResultCallback<GeneralResultP>() {
                    @Override
                    public void onSuccess(GeneralResultP result) {
                        view.hideLoading();
                        if (handleEmptyResult(result, false)) {
                            if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                                mobileIdcard.setIdcard(idName);
                                mobileIdcard.setIdcard_name(userName);
                                view.showMessage2(result.getError_reason());
                            } else if (result.getError() == BaseProtocol.Error.ErrorFeeGuide.getValue()) {
                                view.showPayLayout();
                            } else {
                                view.showMessage2(result.getError_reason());
                            }
                        }
                    }
                });
            } else {
                // A number that is present but badly formed is reported through the same onIdEmpty
                // callback as an empty one.
                view.onIdEmpty();
            }
        }
    }

    private boolean validateInput(String userName, String idName) {
        boolean valid = false;
        // The name is checked first, so with both fields empty only onNameEmpty fires.
        if (userName.equals("")) {
            view.onNameEmpty();
        } else if (idName.equals("")) {
            view.onIdEmpty();
        } else {
            valid = true;
        }
        return valid;
    }


    public boolean isValidIdcard(String idNum) {
        // Accepts 18 characters (17 digits and then a digit or uppercase X) or 15 digits; 17
        // digits followed by 'x' fails because only uppercase X is allowed.
        String regExp = "([0-9]{17}([0-9]|X))|([0-9]{15})";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(idNum);
        return m.matches();
    }

    public String getSid() {
        // Taken from the user snapshot made at construction; the widget puts it in the pay page
        // URL as the sid parameter.
        return userDetail.getSid();
    }

    public void loadIdcardAuth() {
        dataService.getIdCardInfo(new ResultCallback<UserMobileIdcardP>() {
            @Override
            public void onSuccess(UserMobileIdcardP obj) {
                if (handleEmptyResult(obj, false)) {
                    // Failures are ignored here: nothing is shown unless the reply is ErrorNone.
                    if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        view.showIdcardAuth(obj.getIdcard(), obj.getIdcard_auth(), obj.getIdcard_name());
                    }
                }
            }
        });
    }
}
