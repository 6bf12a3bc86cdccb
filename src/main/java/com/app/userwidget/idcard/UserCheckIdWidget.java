/*
 * A form widget, backed by IdCardPresenter, where the user enters an ID number and name for
 * verification. Submit sends both fields to the presenter. When the server answers with the fee
 * error code, the post form gives way to a pay layout whose button opens a web payment page. After
 * creation the widget loads existing verification; if the cached user and the server both mark the
 * ID as verified, the fields are filled and locked and submit is hidden. The name field is
 * filtered as it is typed, and general view calls go to a host IdCardView.
 */
package com.app.userwidget.idcard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.resource2.AppResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class UserCheckIdWidget extends BaseWidget implements TextWatcher, View.OnClickListener, IdCardWidgetView {

    private LinearLayout payLayout;
    private LinearLayout postLayout;
    private EditText idNumberEdit;
    private EditText nameEdit;
    private Button submitButton;
    private Button payButton;
    /**
     * Host view from setWidgetView; the forwarding methods dereference it, so it must be set
     * first.
     */
    private IdCardView view;
    private IdCardPresenter presenter;
    private TextView hasIdText;
    private TextView redBeanText;


    public UserCheckIdWidget(Context context) {
        super(context);
    }

    public UserCheckIdWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCheckIdWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addViewAction() {
        submitButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Only the name field is filtered; the ID number field has no watcher.
        nameEdit.addTextChangedListener(this);
    }

    @Override

    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new IdCardPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentLayout(AppResources.LayoutRes.user_center_idcard_auth);
        payLayout = ((LinearLayout) findViewById(AppResources.IdRes.layout_user_center_idcard_pay));
        postLayout = (LinearLayout) findViewById(AppResources.IdRes.user_center_idcard_post_layout);
        idNumberEdit = ((EditText) findViewById(AppResources.IdRes.edittext_user_center_idcard_number));
        nameEdit = ((EditText) findViewById(AppResources.IdRes.edittxt_user_center_idcard_name));
        submitButton = ((Button) findViewById(AppResources.IdRes.btn_user_center_idcard_submit));
        payButton = ((Button) findViewById(AppResources.IdRes.btn_user_center_idcard_pay));
        hasIdText = (TextView) findViewById(AppResources.IdRes.txt_hasword);
        redBeanText = (TextView) findViewById(AppResources.IdRes.txt_need_redbean);
    }

    @Override
    public void setWidgetView(BaseView iview) {
        view = (IdCardView) iview;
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
        if (v.getId() == AppResources.IdRes.btn_user_center_idcard_submit) {
            // The ID number goes first, matching submitIdcard's (idName, userName) parameters.
            presenter.submitIdcard(idNumberEdit.getText().toString(), nameEdit.getText().toString());
        } else if (v.getId() == AppResources.IdRes.btn_user_center_idcard_pay) {
            openPayPage(presenter.getSid());
        }
    }

    @Override
    public void showPayLayout() {
        // Shown when the presenter gets ErrorFeeGuide; the pay and post layouts are shown one at a
        // time.
        payLayout.setVisibility(VISIBLE);
        postLayout.setVisibility(GONE);
    }

    @Override
    public void onNameEmpty() {
        view.onNameEmpty();
    }

    @Override
    public void onIdEmpty() {
        view.onIdEmpty();
    }

    public void openPayPage(String sid) {
        // The sid comes from the presenter's user snapshot and is appended as a query parameter.
        presenter.getRequester().getRouter().openWebUrl("/m/products?fee_type=money" + "&sid=" + sid);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // Limits the name to 8 characters and drops a punctuation character just typed, e.g. a
            // 9th character or a trailing '!'. Each deletion calls this watcher again, so pasted
            // text longer than 8 is trimmed one character per call until it fits.
            if (s.length() > 8 || !isValidIdChar(s.charAt(s.length() - 1))) {
                s.delete(s.length() - 1, s.length());
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Rejects ASCII space and punctuation characters
    private boolean isValidIdChar(char ch) {
        // Letters, digits, control characters and anything above '~', such as non-ASCII letters,
        // pass; e.g. '-' falls in the first range and fails.
        return (ch < ' ' || ch > '/') && (ch < ':' || ch > '@') && (ch < '[' || ch > '`') && (ch < '{' || ch > '~');
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The reply arrives through showIdcardAuth, which is only called for a successful
        // response.
        presenter.loadIdcardAuth();
    }

    @Override
    public void showIdcardAuth(String idcard, int idcardAuth, String idcardName) {
        // The form is locked only if the cached user flag is set and the server's idcardAuth is 1;
        // otherwise it stays editable.
        if (presenter.getUserDetail().getidCard_auth_status() && idcardAuth == 1) {
            submitButton.setVisibility(GONE);
            redBeanText.setVisibility(GONE);
            hasIdText.setVisibility(VISIBLE);
            // The fields are locked and then filled with the stored values.
            nameEdit.setEnabled(false);
            idNumberEdit.setEnabled(false);
            idNumberEdit.setText(idcard);
            nameEdit.setText(idcardName);
        }
    }
}
