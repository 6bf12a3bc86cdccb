/*
 * Drives phone binding in two server steps: sendVerificationCode checks the number locally and
 * requests a code, and bindPhone sends the number and code for the server to check. Results go
 * back through BindPhoneWidgetView. A successful code request starts a one-second Handler loop
 * that updates the button until it sends the reset sentinel. loadMobileAuth separately fetches the
 * bound status, and the bound number is kept in mobileAuthInfo for the widget to read after a
 * bind.
 */
package com.app.userwidget.bindphone;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserMobileIdcardP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class BindPhonePresenter extends BasePresenter {

    private BindPhoneWidgetView view;
    /**
     * Seconds left before a new code may be requested; the Handler decrements it and restores it
     * to 120 once it reaches zero.
     */
    int countdownTime = 120;
    private ApiService dataService;
    /**
     * Snapshot of the current user taken once at construction; the widget reads its mobile status
     * in initView.
     */
    private UserDetailP userDetail;
    /**
     * Starts empty; only its mobile is set, after a successful bind, and the widget reads it back
     * in onBindSuccess.
     */
    private UserMobileIdcardP mobileAuthInfo;

    public BindPhonePresenter(BindPhoneWidgetView iview) {
        this.view = iview;
        dataService = ServiceFactory.api();
        userDetail = dataService.getCurrentUser();
        mobileAuthInfo = new UserMobileIdcardP();
    }

    // Counts down each second, then resets the verification button so the code can be requested again
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace: the first message arrives one second after a successful request and shows
            // 119; the 120th shows 0; the next finds 0, resets to 120 and sends -2, which the
            // widget treats as re-enabling the button, about 121 seconds in all.
            if (countdownTime > 0) {
                countdownTime--;
                view.showCountdown(countdownTime);
                sendEmptyMessageDelayed(0, 1000);
            } else {
                countdownTime = 120;
                view.showCountdown(-2);
            }
        }
    };


    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void releaseLoader() {

    }

    public void sendVerificationCode(final String phone) {
        // An invalid number makes no request and only reports onPhoneValidated(false).
        if (isValidPhone(phone)) {
            view.showEmpty();
            dataService.requestMobileCode(phone, new ResultCallback<GeneralResultP>() {
                @Override
                public void onSuccess(GeneralResultP result) {
                    view.hideLoading();
                    if (handleEmptyResult(result, false)) {
                        // Only an ErrorNone reply starts the countdown and unlocks the submit
                        // button; any other error shows the server's reason.
                        if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                            countdownHandler.sendEmptyMessageDelayed(0, 1000);
                            view.onPhoneValidated(true);
                            view.enableSubmitButton();
                        } else {
                            view.showMessage2(result.getError_reason());
                        }
                    }
                }
            });
        } else {
            view.onPhoneValidated(false);
        }
    }


    public void bindPhone(final String phoneNum, String verificationNum) {
        view.showEmpty();
        // The number is not checked locally here; the server decides whether the code fits this
        // number.
        dataService.checkMobileCode(phoneNum, verificationNum, new ResultCallback<GeneralResultP>() {
            @Override
            public void onSuccess(GeneralResultP result) {
                view.hideLoading();
                if (handleEmptyResult(result, false)) {
                    if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        // Stored before onBindSuccess because the widget reads this number back
                        // from getMobileAuth inside that callback.
                        mobileAuthInfo.setMobile(phoneNum);
                        view.onBindSuccess(result.getError_reason());
                    } else {
                        view.showMessage2(result.getError_reason());
                    }
                }
            }
        });
    }


    public boolean isValidPhone(String userPhone) {
        // Matches an 11-digit number such as 13800000000, or a 7-8 digit landline with an optional
        // 3-4 digit area code and 1-4 digit extension, e.g. 010-12345678-123; String.matches
        // requires the whole input to match.
        String pnExpression = "(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$";
        return userPhone.matches(pnExpression);
    }

    public UserMobileIdcardP getMobileAuth() {
        return mobileAuthInfo;
    }

    public UserDetailP getUserDetail() {
        return userDetail;
    }

    public void loadMobileAuth(){
        dataService.getIdCardInfo(new ResultCallback<UserMobileIdcardP>() {
            @Override
            public void onSuccess(UserMobileIdcardP obj) {
                if (handleEmptyResult(obj, false)) {
                    // No loading state was started for this request, so none is hidden; errors
                    // only show the server's reason.
                    if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        // Passes the server's bound flag and number; the widget switches to its
                        // bound layout only when the flag is 1.
                        view.showMobileAuth(obj.getMobile_auth(), obj.getMobile());
                    } else {
                        view.showMessage2(obj.getError_reason());
                    }
                }
            }
        });
    }
}
