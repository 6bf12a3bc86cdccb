/*
 * Shows the PK flow as six avatars at once: after the presenter loads users, showPairs fills the
 * six circle images from the first six users. The skip text cancels the flow. The skip button
 * plays a heart animation on all six hearts, and the start of that animation schedules
 * sendSelection, which greets those six users in one batch and ends the flow with a result.
 * initView must run before initData because it allocates the arrays that bindHeartsAndAvatars
 * fills. presenter is assigned only in getPresenter.
 */
package com.app.pkwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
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
import com.app.widget.CircleImageView;

public class PKWomanWidget extends BaseWidget implements View.OnClickListener, PKView {

    private PKPresenter presenter;
    private TextView messageText;
    private TextView skipTextView;
    private Button skipButton;
    private ImageDisplayer avatarLoader;
    private ImageView[] heartViews;
    private CircleImageView[] avatarViews;
    private AnimationSet heartAnimation;
    private PKBaseView view;
    private TranslateAnimation moveAnimation;
    private ScaleAnimation scaleAnimation;
    private AlphaAnimation fadeAnimation;
    private View recommendLayout;

    /**
     * Fills both six-slot arrays from the inflated layout. The arrays are created in initView, so
     * this must run after it.
     */
    private void bindHeartsAndAvatars() {
        // hearts
        heartViews[0] = (ImageView) findViewById(AppResources.ViewIds.love_heart_1);
        heartViews[1] = (ImageView) findViewById(AppResources.ViewIds.love_heart_2);
        heartViews[2] = (ImageView) findViewById(AppResources.ViewIds.love_heart_3);
        heartViews[3] = (ImageView) findViewById(AppResources.ViewIds.love_heart_4);
        heartViews[4] = (ImageView) findViewById(AppResources.ViewIds.love_heart_5);
        heartViews[5] = (ImageView) findViewById(AppResources.ViewIds.love_heart_6);

        // avatars
        avatarViews[0] = (CircleImageView) findViewById(AppResources.ViewIds.imgview_avatar_1);
        avatarViews[1] = (CircleImageView) findViewById(AppResources.ViewIds.imgview_avatar_2);
        avatarViews[2] = (CircleImageView) findViewById(AppResources.ViewIds.imgview_avatar_3);
        avatarViews[3] = (CircleImageView) findViewById(AppResources.ViewIds.imgview_avatar_4);
        avatarViews[4] = (CircleImageView) findViewById(AppResources.ViewIds.imgview_avatar_5);
        avatarViews[5] = (CircleImageView) findViewById(AppResources.ViewIds.imgview_avatar_6);
        // All six avatars get the same border values.
        avatarViews[0].setBorder(5, 5);
        avatarViews[1].setBorder(5, 5);
        avatarViews[2].setBorder(5, 5);
        avatarViews[3].setBorder(5, 5);
        avatarViews[4].setBorder(5, 5);
        avatarViews[5].setBorder(5, 5);
    }

    public PKWomanWidget(Context context) {
        super(context);
    }

    public PKWomanWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PKWomanWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showRecommend() {
        messageText.setTextSize(20);
        // This overload takes a string resource id, and TextView loads the text from resources.
        messageText.setText(AppResources.StringIds.pk_today_recommend);
    }

    @Override
    protected void initView() {
        inflateLayout(AppResources.LayoutIds.welcome_woman_pk);
        skipTextView = (TextView) findViewById(AppResources.ViewIds.txt_welcome_woman_pk_skip);
        messageText = (TextView) findViewById(AppResources.ViewIds.txt_welcome_pk_tip_nmessages);
        skipButton = (Button) findViewById(AppResources.ViewIds.btn_welcome_woman_pk_skip);
        avatarLoader = new ImageDisplayer(AppResources.DrawableIds.avatar_default);
        heartViews = new ImageView[6];
        avatarViews = new CircleImageView[6];
        recommendLayout = findViewById(AppResources.ViewIds.layout_yfxzs_wo);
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
        // Ends the flow through notifyResult for any message rather than passing the message to
        // the host.
        presenter.notifyResult();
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
        skipTextView.setOnClickListener(this);
        skipButton.setOnClickListener(this);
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
        // The views are bound and the animations built before loading, since showPairs writes into
        // the bound avatar views.
        bindHeartsAndAvatars();
        initAnimations();
        presenter.loadUsers();
        if (!presenter.getRequester().isRecommendShown()) {
            showRecommend();
        }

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

    public void initAnimations() {
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Each heart moves 100 pixels up while it grows from nothing to three times its size
        // around its centre and fades out.
        moveAnimation = new TranslateAnimation(0f, 0f, 0f, -100f);
        scaleAnimation = new ScaleAnimation(0, 3, 0, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // false lets each child animation keep its own interpolator; the set's 1000 ms duration
        // applies to all three.
        heartAnimation = new AnimationSet(false);
        heartAnimation.addAnimation(moveAnimation);
        heartAnimation.addAnimation(scaleAnimation);
        heartAnimation.addAnimation(fadeAnimation);

        heartAnimation.setDuration(1000);
        // Fill-after keeps the hearts at their faded end state instead of snapping back.
        heartAnimation.setFillAfter(true);
        heartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Sending the message 1200 ms after the start, which is 200 ms after the 1000 ms
                // animation ends, makes the handler send the selection.
                messageHandler.sendEmptyMessageDelayed(0, 1200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    Handler messageHandler = new Handler() { // handler

        @Override
        public void handleMessage(Message msg) {
            // Greets the six shown users in one batch and resumes the launch process with the
            // result.
            presenter.sendSelection();
        }
    };

    @Override
    public void onClick(View v) {
        // The skip text cancels the flow, while the skip button confirms the six users shown.
        if (AppResources.ViewIds.txt_welcome_woman_pk_skip == v.getId()) {
            presenter.notifyCancel();
        } else if (AppResources.ViewIds.btn_welcome_woman_pk_skip == v.getId()) {
            playHeartAnimation();
        }
    }

    private void playHeartAnimation() {
        for (int i = 0; i < heartViews.length; i++) {
            // Each heart is made visible before it animates, and all six share the one animation
            // object.
            heartViews[i].setVisibility(View.VISIBLE);
            heartViews[i].startAnimation(heartAnimation);
        }
    }

    public void skipPk() {
        presenter.notifyCancel();
    }

    @Override
    public void showPair(UserSimpleB pk1, UserSimpleB pk2) {
    }

    @Override
    public void showPairs() {
        // getUser returns null past the end of the loaded list, so avatars beyond the available
        // users keep their current image and get no tag.
        for (int i = 0; i < avatarViews.length; i++) {
            UserSimpleB user = presenter.getUser(i);
            if (user != null) {
                avatarLoader.displayImage(user.getSmall_avatar(), avatarViews[i]);
                avatarViews[i].setTag(user.getUid());
            }
        }
    }

}
