/*
 * Checks a phone number against a local pattern, and only when it passes asks the API to send a
 * reset for it. Each send builds a fresh callback. That callback reports a success code through
 * showResult and any other code through showError. A failed local check calls showError with an
 * empty string instead.
 */
package com.app.findpassword;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPassWordPresenter extends BasePresenter{
    private ForgotPassWordWidgetView view;
    private ApiService apiClient;
    private ResultCallback<GeneralResultP> resultCallback =null;

    public ForgotPassWordPresenter(ForgotPassWordWidgetView iview) {
        view=iview;
        apiClient = ServiceFactory.api();
    }

    public void initCallback() {
    	resultCallback = new ResultCallback<GeneralResultP>() {
			@Override
			public void onSuccess(GeneralResultP result) {
				// A null result reaches the view only when isConnected() reports false, and then
				// only as showContent.
				if(result == null){
					if (!isConnected()) {
						view.showContent();
					}
				}
				else if (result.getError() == BaseProtocol.Error.ErrorNone.getValue())
					view.showResult(result.getError_reason());
				else
					view.showError(result.getError_reason());
			}
		};
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void releaseLoader() {

    }

    public void sendResetCode(String number) {
        initCallback();
        if (isValidPhone(number))
            apiClient.requestPassword(number, resultCallback);
        else
            view.showError("");
    }

    // accepts an 11-digit mobile number or a landline number with optional area code and extension
    public boolean isValidPhone(String userPhone) {
        // matches() needs the whole input to fit one branch. That is 11 digits, or 7–8 digits with
        // an optional 3–4 digit area code and dash, plus an optional dash and 1–4 digit extension,
        // as in 0123-1234567-12.
        String regExp = "(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(userPhone);
        return m.matches();
    }

}
