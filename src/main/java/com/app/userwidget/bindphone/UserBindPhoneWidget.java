/*
 * A form widget for binding a phone number that forwards clicks to BindPhonePresenter and renders
 * its callbacks. The get-code button triggers a code request. The submit button stays disabled
 * until a code request succeeds, then sends the number and code. General view calls go to a host
 * BindPhoneView set through setWidgetView. The form is replaced by a bound layout when the cached
 * user, the server's auth info or a successful bind marks the number as bound.
 */
package com.app.userwidget.bindphone;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.resource2.AppResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class UserBindPhoneWidget extends BaseWidget implements TextWatcher, View.OnClickListener, BindPhoneWidgetView {
    private EditText phoneEdit;
    private EditText verificationEdit;
    private Button getCodeButton;
    private Button submitButton;
    private View hasAuthLayout;
    private View normalLayout;
    private TextView mobileText;
    /**
     * Host view supplied via setWidgetView; every forwarding method dereferences it, so it must be
     * set before they run.
     */
    private BindPhoneView view;
    /**
     * Created lazily in getPresenter; initView, onClick and onAfterCreate use it directly, so
     * getPresenter must have run before them.
     */
    private BindPhonePresenter presenter;

    public UserBindPhoneWidget(Context context) {
        super(context);
    }

    public UserBindPhoneWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserBindPhoneWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void addViewAction() {
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new BindPhonePresenter(this);
        }
        return presenter;
    }


    @Override
    protected void initData() {
        // Stays disabled until the presenter reports a successful code request through
        // enableSubmitButton.
        submitButton.setEnabled(false);
        phoneEdit.addTextChangedListener(this);
    }


    @Override
    protected void initView() {
        setContentLayout(AppResources.LayoutRes.user_center_update_mobileauth);
        phoneEdit = ((EditText) findViewById(AppResources.IdRes.edittext_user_mobileauth_phone));
        verificationEdit = ((EditText) findViewById(AppResources.IdRes.edittext_user_mobileauth_verification));
        getCodeButton = ((Button) findViewById(AppResources.IdRes.btn_user_mobileauth_get_verification_num));
        submitButton = ((Button) findViewById(AppResources.IdRes.btn_user_mobileauth_center));
        hasAuthLayout = findViewById(AppResources.IdRes.layout_has_rz);
        mobileText = (TextView) findViewById(AppResources.IdRes.txt_word);
        normalLayout = findViewById(AppResources.IdRes.layout_normal_view);
        // Uses the user snapshot taken when the presenter was built; loadMobileAuth later checks
        // the server's status as well.
        if (presenter.getUserDetail().getMobile_auth_status()) {
            normalLayout.setVisibility(GONE);
            hasAuthLayout.setVisibility(VISIBLE);
            mobileText.setText(presenter.getUserDetail().getMobile());
        }
    }


    @Override
    public void setWidgetView(BaseView iview) {
        view = ((BindPhoneView) iview);
    }


    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void showContent() {
        view.showContent();
    }

    @Override
    public void showMessage2(String message) {
        view.showMessage2(message);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showEmpty() {
        view.showEmpty();
    }

    @Override
    public void onClick(View v) {
        // Read once here because both buttons need the current phone field.
        String userPhone = phoneEdit.getText().toString();
        if (v.getId() == AppResources.IdRes.btn_user_mobileauth_get_verification_num) {
            presenter.sendVerificationCode(userPhone);
        } else if (v.getId() == AppResources.IdRes.btn_user_mobileauth_center) {
            // An empty code is caught locally with a message, and no request is made.
            if (verificationEdit.getText().toString().equals("") || verificationEdit.getText().toString() == null) {
                showMessage2(getString(AppResources.StringRes.no_verification_code_user_bindphone));
            } else {
                presenter.bindPhone(userPhone, verificationEdit.getText().toString());
            }
        }
    }

    @Override
    public void onPhoneValidated(boolean valid) {
        view.onPhoneValidated(valid);
    }

    @Override
    public void showCountdown(int time) {
        // -2 is the presenter's sentinel for a finished countdown; any other value is seconds
        // remaining, e.g. 119 followed by the seconds suffix, while the button ignores clicks.
        if (time == -2) {
            getCodeButton.setClickable(true);
            getCodeButton.setText(this.getResources().getString(AppResources.StringRes.string_user_bind_phone_widget_reverification));
        } else {
            getCodeButton.setClickable(false);
            getCodeButton.setText(time + getString(AppResources.StringRes.seconed));
        }
    }

    @Override
    public void enableSubmitButton() {
        submitButton.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the last character is checked, and only while the text is 1 to 11 characters long;
        // e.g. typing 'a' after '138' deletes it back to '138'. The deletion calls this watcher
        // again, which then finds a digit and stops.
        if (s.length() < 12 && s.length() > 0 && !isDigit(s.charAt(s.length() - 1))) {
            s.delete(s.length() - 1, s.length());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private boolean isDigit(char s) {
        // '/' and ':' sit just below '0' and just above '9' in ASCII, so only those ten characters
        // pass.
        return (s > '/') && (s < ':');
    }

    @Override
    public void onBindSuccess(String msg) {
        view.onBindSuccess(msg);
        normalLayout.setVisibility(GONE);
        hasAuthLayout.setVisibility(VISIBLE);
        // Reads the number the presenter stored just before calling this method.
        mobileText.setText(presenter.getMobileAuth().getMobile());
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Fetches the bound status from the server after creation; the reply arrives through
        // showMobileAuth.
        presenter.loadMobileAuth();
    }

    @Override
    public void showMobileAuth(int mobileAuth, String mobile) {
        // Any value other than 1 leaves the layout as initView set it, so a bound layout chosen
        // from the cached user is not undone here.
        if (mobileAuth == 1) {
            normalLayout.setVisibility(GONE);
            hasAuthLayout.setVisibility(VISIBLE);
            mobileText.setText(mobile);
        }
    }
}
