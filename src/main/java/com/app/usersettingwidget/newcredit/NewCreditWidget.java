/*
 * A credit panel that shows a five-star rating and marks which of four credit tasks a user has
 * completed. Tapping a task row goes through onClick to the host's matching open call. On resume,
 * refresh asks the presenter for the current user, and showUser starts the credit request.
 * showStars then receives the result: it writes the star-level text, switches task icons to the
 * star drawable and rebuilds the rating row through setImgHonest. The loading, empty and message
 * callbacks do nothing here.
 */
package com.app.usersettingwidget.newcredit;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.widget.res.R;

public class NewCreditWidget extends BaseWidget implements View.OnClickListener, NewCreditView {

    private NewCreditPresenter presenter;

    private RelativeLayout completeLayout;
    private RelativeLayout uploadLayout;
    private RelativeLayout mobileLayout;
    private RelativeLayout idCardLayout;
    private TextView starLevelText;

    private LinearLayout starLayout;
    private ImageView completeIcon;
    private ImageView uploadIcon;
    private ImageView mobileIcon;
    private ImageView idCardIcon;
    private ImageView idCardBackIcon;

    /**
     * The host screen, set in setWidgetView; the open calls need it to be assigned first.
     */
    private NewCreditActions actions;

    @Override
    protected void initView() {
        // The layout is set first so the lookups below resolve inside it.
        setContentLayout(R.layout.user_center_setting_newcredit);
        completeLayout = (RelativeLayout) findViewById(R.id.layout_complete);
        uploadLayout = (RelativeLayout) findViewById(R.id.layout_upload);
        mobileLayout = (RelativeLayout) findViewById(R.id.layout_moblie);
        idCardLayout = (RelativeLayout) findViewById(R.id.layout_idcard);
        starLayout = (LinearLayout) findViewById(R.id.layout_honest_star);
        starLevelText = (TextView) findViewById(R.id.txt_star_level);
        completeIcon = (ImageView) findViewById(R.id.iv_credit_complete);
        uploadIcon = (ImageView) findViewById(R.id.iv_credit_upload);
        mobileIcon = (ImageView) findViewById(R.id.iv_credit_moblie);
        idCardIcon = (ImageView) findViewById(R.id.iv_credit_idcard);
        idCardBackIcon = (ImageView) findViewById(R.id.iv_credit_idcard2);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void addListeners() {
        completeLayout.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        idCardLayout.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // The presenter is created lazily, but refresh and showUser read the field directly, so
        // this method must have been called before them.
        if (presenter == null) {
            presenter = new NewCreditPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click on any other view falls through all branches and does nothing.
        if (R.id.layout_complete == id) {
            openComplete();
        } else if (R.id.layout_upload == id) {
            openUpload();
        } else if (R.id.layout_moblie == id) {
            openMobile();
        } else if (R.id.layout_idcard == id) {
            openIdCard();
        }
    }

    @Override
    public void openIdCard() {
        actions.openIdCard();
    }

    @Override
    public void openMobile() {
        actions.openMobile();
    }

    @Override
    public void openUpload() {
        actions.openUpload();
    }

    @Override
    public void openComplete() {
        actions.openComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void setWidgetView(BaseView iview) {
        // Throws ClassCastException if the host does not implement NewCreditActions.
        actions = (NewCreditActions) iview;
    }

    public void refresh() {
        // Starts the chain of showUser, then loadCredit, then showStars.
        presenter.showCurrentUser();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage2(String msg) {

    }

    @Override
    public void showUser(UserDetailP currentP) {
        // The user is only passed on to start the credit request; nothing about it is drawn here.
        presenter.loadCredit(currentP);
    }

    @Override
    public void showStars(int totalstar, int integrity, int integrity_stars, int mobile_stars, int idcard_stars, int album_stars) {

        // Html.fromHtml renders any markup held in the two string resources around the total.
        String starLevel = getResources().getString(R.string.txt_star_level) + totalstar + " " + getResources().getString(R.string.txt_explain);
        starLevelText.setText(Html.fromHtml(starLevel));
        // Icons are only switched to the star drawable here and nothing in this widget switches
        // them back, so a completed task stays marked.
        if (integrity_stars == 1) {
            completeIcon.setBackgroundResource(R.drawable.star);
        }
        if (mobile_stars==1){
            mobileIcon.setBackgroundResource(R.drawable.star);
        }
        if(album_stars==1){
            uploadIcon.setBackgroundResource(R.drawable.star);
        }
        // The ID-card task needs a value of 2, and then both ID-card icons get the star.
        if(idcard_stars==2){
            idCardIcon.setBackgroundResource(R.drawable.star);
            idCardBackIcon.setBackgroundResource(R.drawable.star);
        }

        // The total also sets how many filled stars the rating row draws.
        setImgHonest(totalstar);
    }

    // Always adds to the star layout field, whatever layout is passed
    private void addStarImages(int resource, LinearLayout layout, int times) {

        // A zero or negative times adds no images.
        for (int i = 0; i < times; i++) {
            ImageView img = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            img.setLayoutParams(lp);
            // Padding is in pixels, 10 on each side, which spaces the stars apart.
            img.setPadding(10, 0, 10, 0);
            img.setImageResource(resource);
            starLayout.addView(img);
        }
    }

    public void setImgHonest(int starNum) {
        // The row is cleared first, so repeated calls replace it instead of appending to it.
        starLayout.removeAllViews();
        // Negative counts are clamped to 0, which gives five blank stars.
        if (starNum < 0) {
            starNum = 0;
        }
        // With starNum 3 this draws 3 filled and 2 blank stars; with starNum 7, blankNum is -2 and
        // only the 7 filled stars are drawn.
        int blankNum = 5 - starNum;
        addStarImages(R.drawable.total_star, starLayout, starNum);
        addStarImages(R.drawable.blank_star, starLayout, blankNum);
    }

    protected NewCreditWidget() {
        super(null);
    }

    public NewCreditWidget(Context context) {
        super(context);
    }

    public NewCreditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
