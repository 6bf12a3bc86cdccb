/*
 * A settings panel that shows how a user's credit score is built up and offers buttons to improve
 * it. initView binds the layout, and addListeners routes the four buttons through onClick to the
 * host's actions, which setWidgetView supplies. On each resume, refresh asks the presenter for the
 * current user. showUserDetail then starts the credit load and greys out the buttons for checks
 * already passed, and the presenter's result comes back in showCreditStars. Loading and empty
 * states are forwarded to the host, while showContent and showMessage2 swap the scroll view for
 * the failure layout.
 */
package com.app.usersettingwidget.credit;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.widget.res.R;

public class UserSettingCreditWidget extends BaseWidget implements View.OnClickListener, UserSettingCreditView {

    private UserSettingCreditPresenter presenter;
    private Button infoButton;
    private Button postPhotoButton;
    private Button bindMobileButton;
    private Button identityButton;

    private TextView centerText;
    private TextView completeDataText;
    private TextView sendPhotoText;
    private TextView bindMobileText;
    private TextView idText;
    private LinearLayout failedLayout;
    private ScrollView scrollView;
    /**
     * The host screen. It is assigned only in setWidgetView, and every forwarding and open call
     * needs it to be set first.
     */
    private UserSettingCreditActions actions;

    public UserSettingCreditWidget(Context context) {
        super(context);
    }

    public UserSettingCreditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserSettingCreditWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addListeners() {
        infoButton.setOnClickListener(this);
        postPhotoButton.setOnClickListener(this);
        bindMobileButton.setOnClickListener(this);
        identityButton.setOnClickListener(this);
    }


    @Override
    public BasePresenter getPresenter() {
        // The presenter is created lazily, but refresh and showUserDetail read the field directly,
        // so this method must have run before them.
        if(presenter == null){
            presenter = new UserSettingCreditPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The layout must be set before any findViewById lookup, or the lookups below find
        // nothing.
        setContentLayout(R.layout.user_center_setting_credit);
        infoButton = (Button) findViewById(R.id.btn_settingcredit_info);
        postPhotoButton = (Button) findViewById(R.id.btn_settingcredit_post_photo);
        bindMobileButton = (Button) findViewById(R.id.btn_settingcredit_bind_mobile);
        identityButton = (Button) findViewById(R.id.btn_settingcredit_identity);

        centerText = (TextView) findViewById(R.id.txt_user_setting_credit_center);
        completeDataText = (TextView) findViewById(R.id.txt_user_setting_credit_complete_data);
        sendPhotoText = (TextView) findViewById(R.id.txt_user_setting_credit_send_photo);
        bindMobileText = (TextView) findViewById(R.id.txt_user_setting_credit_bind_mobile);
        idText = (TextView) findViewById(R.id.txt_user_setting_credit_id);
        scrollView = (ScrollView) findViewById(R.id.scrollview_main);
        failedLayout = (LinearLayout) findViewById(R.id.layout_faild_request);
    }


    @Override
    public void setWidgetView(BaseView iview) {
        // The cast requires the host to implement UserSettingCreditActions; otherwise it throws
        // ClassCastException.
        actions = (UserSettingCreditActions) iview;
    }

    @Override
    public void showLoading() {
        actions.showLoading();
    }

    @Override
    public void showContent() {
        scrollView.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage2(String msg) {
        // A server error from loadCredit lands here and switches the panel to the failure layout.
        scrollView.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        actions.hideLoading();
    }

    @Override
    public void showEmpty() {
        actions.showEmpty();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, so a click from any other view falls through and does
        // nothing.
        int id = v.getId();
        if (id == R.id.btn_settingcredit_bind_mobile) {
            openBindMobile();
        } else if (id == R.id.btn_settingcredit_identity) {
            openIdentity();
        } else if (id == R.id.btn_settingcredit_info) {
            openInfo();
        } else if (id == R.id.btn_settingcredit_post_photo) {
            openPostPhoto();
        }
    }

    @Override
    public void showUserDetail(UserDetailP currUser) {
        // A null user skips both the credit load and the button updates.
        if (currUser != null) {
            // Starts the asynchronous credit request before the button states are set; its result
            // comes back through showCreditStars.
            presenter.loadCredit(currUser);
            // Buttons are only ever changed to the re-check look here; nothing resets them when a
            // status is false.
            if (currUser.getidCard_auth_status()) {
                identityButton.setText(getResources().getString(R.string.btn_user_credit_re_check));
                identityButton.setBackgroundColor(Color.GRAY);
            }
            if (currUser.getMobile_auth_status()) {
                bindMobileButton.setText(getResources().getString(R.string.btn_user_credit_re_check));
                bindMobileButton.setBackgroundColor(Color.GRAY);
            }
        }
    }

    @Override
    public void showCreditStars(int totalStar, int dataPersent, int dataStar, int phoneStar, int idStar, int albumStar) {
        // totalStar is wrapped in a red font tag, so with totalStar 4 the statement ends in a red
        // 4 once Html.fromHtml renders it.
        String stars = getResources().getString(R.string.user_credit_statement) + "<font color='red'>" + totalStar + "</font></br> ";
        // With dataPersent 80 and dataStar 2, this yields the information label, then 80%, a
        // full-width semicolon, 2 and the star label.
        String data = getResources().getString(R.string.user_credit_statement_information) + dataPersent + "%\uff1b " + dataStar + getResources().getString(R.string.user_credit_statement_star);
        String phone = getResources().getString(R.string.user_credit_statement_bind_phone) + phoneStar + getResources().getString(R.string.user_credit_statement_star);
        String id = getResources().getString(R.string.user_credit_statement_identity) + idStar + getResources().getString(R.string.user_credit_statement_star);
        String albums = getResources().getString(R.string.user_credit_statement_photo) + albumStar + getResources().getString(R.string.user_credit_statement_star);
        // Each text goes through Html.fromHtml, so the font tag and any markup in the string
        // resources are rendered rather than shown literally.
        centerText.setText(Html.fromHtml(stars));
        completeDataText.setText(Html.fromHtml(data));
        bindMobileText.setText(Html.fromHtml(phone));
        idText.setText(Html.fromHtml(id));
        sendPhotoText.setText(Html.fromHtml(albums));
    }

    @Override
    public void openInfo() {
        // Each open call goes straight to the host; the widget does no navigation itself.
        actions.openInfo();
    }

    @Override
    public void openPostPhoto() {
        actions.openPostPhoto();
    }

    @Override
    public void openBindMobile() {
        actions.openBindMobile();
    }

    @Override
    public void openIdentity() {
        actions.openIdentity();
    }

    public void refresh() {
        // Restarts the whole chain: the presenter shows the user, and that triggers a fresh credit
        // request.
        presenter.showCurrentUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here reloads the credit data each time onResume is called.
        refresh();
    }
}
