/*
 * Shows the PK flow as pairs of users side by side; the presenter hands over one pair at a time
 * through showPair. Tapping a user's button reads that user's uid from the button tag and marks
 * the choice. Half a second later, the presenter greets that user and advances to the next pair;
 * after the sixth pair, it ends the flow. Loading, empty and message states are forwarded to the
 * host view set through setWidgetView. presenter is created only in getPresenter, so getPresenter
 * has to run before initData.
 */
package com.app.pkwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageDisplayer;
import com.app.model.UserManager;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.res2.AppResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class PKManWidget extends BaseWidget implements View.OnClickListener, PKView {

    private PKPresenter presenter;
    private Button tipButton;
    private Button user1Button;
    private Button user2Button;

    private ImageView user1SuccessIcon;
    private ImageView user2SuccessIcon;
    private TextView user1Name;
    private TextView user2Name;
    private ImageView user1Avatar;
    private ImageView user2Avatar;
    private TextView flopText;
    private ImageDisplayer avatarLoader;
    private PKBaseView view;
    private View recommendLayout;

    public PKManWidget(Context context) {
        super(context);
    }

    public PKManWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PKManWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        inflateLayout(AppResources.LayoutIds.welcome_pk);
        tipButton = (Button) findViewById(AppResources.ViewIds.btn_welcome_pk_tip_number);
        user1Button = (Button) findViewById(AppResources.ViewIds.btn_welcome_pk_user1);
        user2Button = (Button) findViewById(AppResources.ViewIds.btn_welcome_pk_user2);
        user1Avatar = (ImageView) findViewById(AppResources.ViewIds.imageview_welcome_pk_user1);
        user1SuccessIcon = (ImageView) findViewById(AppResources.ViewIds.imgview_welcome_pk_user1_success);
        user2Avatar = (ImageView) findViewById(AppResources.ViewIds.imageview_welcome_pk_user2);
        user2SuccessIcon = (ImageView) findViewById(AppResources.ViewIds.imgview_welcome_pk_user2_success);
        user1Name = (TextView) findViewById(AppResources.ViewIds.txt_welcome_pk_user1);
        user2Name = (TextView) findViewById(AppResources.ViewIds.txt_welcome_pk_user2);
        flopText = (TextView) findViewById(AppResources.ViewIds.txt_flop);
        // Avatar loader that falls back to the default avatar drawable.
        avatarLoader = new ImageDisplayer(AppResources.DrawableIds.avatar_default);
        recommendLayout = findViewById(AppResources.ViewIds.layout_yfxzs);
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
    public void showMessage2(String arg0) {
        view.showMessage2(arg0);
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
    protected void addListeners() {
        user1Button.setOnClickListener(this);
        user2Button.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new PKPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void initData() {
        // Loading is asynchronous, so the first pair appears only when the response arrives and
        // showPairs is called.
        presenter.loadUsers();
        if (!presenter.getRequester().isRecommendShown()) {
            showRecommend();
        }

        // The recommend banner follows a flag shared through UserManager, separate from whether
        // the recommend text has already been shown.
        if (UserManager.getInstance().recommendVisible) {
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWidgetView(BaseView arg0) {
        view = (PKBaseView) arg0;
    }

    /**
     * A Handler built without a Looper argument binds to the Looper of the constructing thread, so
     * greet runs on the thread that created the widget.
     */
    private Handler messageHandler = new Handler() { // handler

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the uid taken from the tapped button's tag.
            presenter.greet(msg.obj.toString());
        }
    };

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        Message msg = new Message();
        recommendLayout.setVisibility(View.GONE);
        // While no pair has been shown, the buttons have no tag, so a tap only hides the banner.
        if (obj != null) {
            msg.obj = obj;
            // Shows how many pairs remain. pairIndex was already advanced when this pair was
            // shown, so with six pairs the button shows 5 during the first pair and 0 during the
            // last.
            tipButton.setText(new StringBuilder().append(presenter.getRemainingPairs()).toString());
            if (v.getId() == AppResources.ViewIds.btn_welcome_pk_user1) {
                user1SuccessIcon.setVisibility(View.VISIBLE);
            } else if (v.getId() == AppResources.ViewIds.btn_welcome_pk_user2) {
                user2SuccessIcon.setVisibility(View.VISIBLE);
            }
            // The 500 ms delay keeps the success icon visible before greet replaces the pair.
            messageHandler.sendMessageDelayed(msg, 500);
        }
    }

    public void nextPair() {
        // Ends the flow through notifyCancel rather than moving on to another pair.
        presenter.notifyCancel();
    }

    public void showRecommend() {
        flopText.setTextSize(20);
        flopText.setText(getStringById(AppResources.StringIds.pk_today_recommend));
    }

    @Override
    public void showPair(UserSimpleB pk1, UserSimpleB pk2) {
        user1SuccessIcon.setVisibility(View.GONE);
        user2SuccessIcon.setVisibility(View.GONE);
        user1Button.setBackgroundResource(AppResources.DrawableIds.btn_selector_main_round4_defaullt);
        user2Button.setBackgroundResource(AppResources.DrawableIds.btn_selector_main_round4_defaullt);
        // Each user gets two lines, for example "Ann 25" then "165|Ohio": nickname and age, then
        // height and province.
        user1Name.setText(new StringBuilder().append(pk1.getNickname()).append(" ").append(pk1.getAge())
                .append("\n").append(pk1.getHeight()).append("|").append(pk1.getProvince()).toString());

        user2Name.setText(new StringBuilder().append(pk2.getNickname()).append(" ").append(pk2.getAge())
                .append("\n").append(pk2.getHeight()).append("|").append(pk2.getProvince()).toString());
        // The default avatar is set first, so the previous pair's image is not shown while the new
        // one loads.
        user1Avatar.setImageResource(AppResources.DrawableIds.avatar_default);
        user2Avatar.setImageResource(AppResources.DrawableIds.avatar_default);
        avatarLoader.displayImage(pk1.getBig_avatar(), user1Avatar);
        avatarLoader.displayImage(pk2.getBig_avatar(), user2Avatar);
        // These uids are what onClick sends on to greet.
        user1Button.setTag(pk1.getUid());
        user2Button.setTag(pk2.getUid());
    }

    @Override
    public void showPairs() {
        // Each call shows only the next pair.
        presenter.showNextPair();
    }
}
