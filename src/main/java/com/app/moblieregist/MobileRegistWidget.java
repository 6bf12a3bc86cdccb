/*
 * Phone registration form widget: it binds two text fields and two buttons, validates input on
 * click and hands it to a MobileRegistPresenter, passing itself as the timer view. Display calls
 * from the presenter are forwarded to the outer MobileRegistView set through setWidgetView, except
 * the loading calls, which do nothing here. When the presenter reports a sent code, startCountDown
 * runs a 120-second timer on the code button.
 */
package com.app.moblieregist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.res.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class MobileRegistWidget extends BaseWidget implements
        View.OnClickListener, MobileRegistTimerView {

    private EditText phoneEdit;
    private EditText codeEdit;
    private Button codeButton;
    private Button submitButton;
    private CodeCountDownTimer countTimer;

    private MobileRegistPresenter presenter;
    private MobileRegistView view;

    public MobileRegistWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    } 

    public MobileRegistWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileRegistWidget(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setLayout(R.layout.mobile_regist_test);
        phoneEdit = (EditText) findViewById(R.id.et_mobile_number);
        codeEdit = (EditText) findViewById(R.id.et_mobile_regist_verificationNum);
        codeButton = (Button) findViewById(R.id.btn_get_verificationNum);
        submitButton = (Button) findViewById(R.id.btn_mobile_regist_submit);
        // 120000 ms in total with 1000 ms steps; one timer is built per initViews and reused by
        // every startCountDown.
        countTimer = new CodeCountDownTimer(1000 * 120, 1000, getContext(),
                codeButton);

    }
    @Override
    public void setWidgetView(BaseView iview){
    	// Must be called before any forwarded display call, since those dereference this field.
    	this.view=(MobileRegistView) iview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily; onClick uses the presenter field directly, so this must have run before
        // a button is clicked.
        if (presenter == null)
            presenter = new MobileRegistPresenter(this);
        return presenter;
    }

    @Override
    public void showMessage5(String message) {
    	view.showMessage5(message);
    }

    @Override
    public void finish() {
    	view.finish();
    }

    @Override
    public void showError(String msg) {
    	view.showError(msg);
    }

    @Override
    public void showEmpty() {
    	view.showEmpty();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    	view.showContent();
    }

    @Override
	public void hideLoading() {
	}

    @Override
	public void showMessage2(String msg) {
		view.showMessage2(msg);
	}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_verificationNum) {
            // Only emptiness is checked here; an empty number shows a prompt instead of sending a
            // request.
            if (phoneEdit.getText().toString().length() > 0)
                presenter.sendVerificationCode(phoneEdit.getText()
                        .toString());
            else
            	view.showMessage2("请填写手机号码");
        } else if (id == R.id.btn_mobile_regist_submit) {
            String phone = phoneEdit.getText().toString();
            String verificationNum = codeEdit.getText().toString();
            // Registration is requested only when both the number and the code are non-empty;
            // otherwise a prompt is shown.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verificationNum))
            	view.showMessage2("请填写正确的手机号码和验证码");
            else
                presenter.register(phone, verificationNum);
        }
    }

    @Override
    public void startCountDown() {
        countTimer.start();
    }

}
