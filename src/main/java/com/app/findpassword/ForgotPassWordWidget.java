/*
 * Widget for the reset screen: on submit it reads the phone field, hands a non-empty number to its
 * presenter, then relays the presenter's outcome to the host view given by setWidgetView. Both
 * setWidgetView and getPresenter must have run before a submit, since the click handler uses both
 * fields.
 */
package com.app.findpassword;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.login.LoginResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class ForgotPassWordWidget extends BaseWidget implements ForgotPassWordWidgetView{

    private Button submitButton;
    private EditText phoneInput;
    ForgotPassWordView view;
    ForgotPassWordPresenter presenter;

    public ForgotPassWordWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ForgotPassWordWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForgotPassWordWidget(Context context) {
        super(context);
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field goes straight to the host with the number_empty string and never
                // reaches the presenter.
                if (!TextUtils.isEmpty(phoneInput.getText().toString()))
                    presenter.sendResetCode(phoneInput.getText().toString());
                else
                    view.showPhoneInputError(getContext().getString(LoginResources.Strings.number_empty));
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        presenter = new ForgotPassWordPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        submitButton = (Button) findViewById(LoginResources.Ids.btn_password_submit);
        phoneInput = (EditText) findViewById(LoginResources.Ids.et_input_phone_number);
        // Requests a numeric keyboard while setRawInputType leaves the field's transformation
        // method as it is.
        phoneInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void initLayout() {
        setContentLayout(LoginResources.Layouts.find_password_widget);
    }
    @Override
    public void setWidgetView(BaseView iview) {
        // The cast throws ClassCastException if the host does not implement ForgotPassWordView.
        view = (ForgotPassWordView) iview;
    }

    @Override
    public void showResult(String msg) {
        view.showResult(msg);
        // onResetComplete runs only after the host has shown the result; it is empty here, so a
        // subclass can override it.
        onResetComplete();
    }

    public void onResetComplete() {}

    @Override
    public void showError(String msg) {
        // an empty message means the number failed local validation
        if (msg.equals(""))
            view.showMessage2(getStringById(LoginResources.Strings.wrong_phone_num));
        else
            view.showError(msg);
    }


    /**
     * The presenter never calls this; the click handler sends input errors to the host directly.
     */
    @Override
    public void showPhoneInputError(String msg) { }

    @Override
    public void showLoading() { }

    @Override
    public void showContent() { }

    @Override
    public void showMessage2(String arg0) { }

    @Override
    public void hideLoading() { }

    @Override
    public void showEmpty() { }

}
