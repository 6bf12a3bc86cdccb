/*
 * Android widget that plays a bottle-pickup animation and passes results and navigation on to a
 * host view. A click on the getter button disables the buttons and animates the bottle image. When
 * the animation ends, the presenter fetches a bottle and calls back into this widget, which hides
 * the bottle and passes the call to the host. The host is set through setWidgetView and receives
 * renew, finish, hideBottle and messages, so it must be set before any click or presenter
 * callback.
 */
package com.app.bottle.getter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.app.activity.base.BasePresenter;
import com.app.bottle.ResourceIds;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 瓶子
 */
public class BottleGetterWidget extends BaseWidget implements View.OnClickListener, BottleGetterView {

    private BottleGetterBaseView bottleView;
    private ImageView bottleImage;
    private ImageView backImage;
    private View bottleBackgroundView;
    private BottleGetterPresenter presenter;
    private Button bottleBackground;
    private Button renButton;
    private int screenWidth;
    private int screenHeight;

    public BottleGetterWidget(Context context) {
        super(context);
    }

    public BottleGetterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottleGetterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        setContentView(ResourceIds.Layout.bottle_getter_widget);
        bottleBackground = (Button) findViewById(ResourceIds.Id.btn_bottle_getter);
        renButton = (Button) findViewById(ResourceIds.Id.btn_bottle_ren);
        bottleImage = (ImageView) findViewById(ResourceIds.Id.imgView_bottle);
        bottleBackgroundView = findViewById(ResourceIds.Id.view_bottle_bg);
        backImage = (ImageView) findViewById(ResourceIds.Id.bottle_back);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The screen size in pixels is read once here and sets the animation's radius and centre.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    @Override
    public void setWidgetView(BaseView iview) {
        bottleView = (BottleGetterBaseView) iview;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListeners() {
        bottleBackground.setOnClickListener(this);
        renButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

    }

    /**
     * The presenter is created on the first call and reused after that. animateBottle's end
     * listener reads the field directly, so this must have been called before an animation
     * finishes.
     */
    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new BottleGetterPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View view) {
        int index = view.getId();
        // 捡瓶子
        if (ResourceIds.Id.btn_bottle_getter == index) {
            // The buttons stay disabled while the bottle animates, so repeated clicks can't start
            // overlapping fetches. The presenter turns them back on when a successful reply
            // arrives.
            animateBottle(bottleImage);
            setButtonsClickable(false);
        }
        // 扔瓶子
        else if (ResourceIds.Id.btn_bottle_ren == index) {
            renew();
        }
        // 返回
        else if (ResourceIds.Id.bottle_back == index) {
            bottleView.finish();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming re-enables the buttons whether or not a fetch is still pending.
        setButtonsClickable(true);
    }

    @Override
    public void setButtonsClickable(boolean btnClickable) {
        bottleBackground.setClickable(btnClickable);
        renButton.setClickable(btnClickable);
    }

    /**
     * Over one decelerating second the angle runs from 0 to 2π and the view moves along a curved
     * path. The fetch starts when the animation ends.
     */
    private void animateBottle(final View ivMove) {
        bottleImage.setVisibility(View.VISIBLE);
        bottleBackgroundView.setVisibility(View.VISIBLE);

        ValueAnimator tValue = ValueAnimator.ofFloat(new float[]{0.0F, 2 * (float) Math.PI});
        tValue.setDuration(1000L);

        // With r = W/4, the bottle's path is scaled to the screen width.
        final int radius = screenWidth / 4;
        tValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (Float) animation.getAnimatedValue();
                // y runs through one cosine cycle, from H/2 − r to H/2 + r and back. It is used
                // only to compute the horizontal offset below.
                int y = (int) (-radius * Math.cos(factor) + screenHeight / 2);

                int z;
                // The vertical centre moves down from H/2 to H/2 + 2r as the interpolated fraction
                // grows.
                z = (int) (2 * radius * animation.getAnimatedFraction()
                        + screenHeight / 2);

                // The horizontal centre is the parabola of y, shifted so that it starts at W/2.
                // For W=1080, H=1920, r=270: at angle 0, x=540; at π, y=1230 gives 700 + 540 − 220
                // = 1020. So the bottle swings right and comes back.
                int x = (int) (mapCoordinate(y, screenWidth) +
                        screenWidth / 2 - mapCoordinate(
                        (int) (-radius * Math.cos(0) + screenHeight / 2), screenWidth));
                placeView(ivMove, x, z);
            }
        });
        tValue.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                presenter.fetchBottle();
            }
        });
        tValue.setInterpolator(new DecelerateInterpolator());

        tValue.start();
    }

    /**
     * Integer division truncates before the value becomes a float. For y=690 and width=1080,
     * 476100/2160 gives 220, not 220.4.
     */
    protected float mapCoordinate(int y, int width) {
        return (y * y) / (2 * width);

    }


    /**
     * Lays the view out directly, using its current size, so that its centre sits at (x, y). For
     * example, a 100×80 view at (540, 960) gets left 490, top 920, right 590 and bottom 1000.
     */
    private void placeView(View view, int x, int y) {
        int mImageWidth = view.getWidth();
        int mImageHeight = view.getHeight();
        int left = x - (mImageWidth / 2);
        int top = y - (mImageHeight / 2);
        int right = left + mImageWidth;
        int bottom = top + mImageHeight;

        view.layout(left, top, right, bottom);

    }

    @Override
    public void renew() {
        bottleView.renew();
    }


    @Override
    public void showContent() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage2(final String message) {
        bottleView.showMessage2(message);
    }


    /**
     * Reverses the visibility that animateBottle set, then lets the host react.
     */
    @Override
    public void hideBottle() {
        bottleImage.setVisibility(View.INVISIBLE);
        bottleBackgroundView.setVisibility(View.INVISIBLE);
        bottleView.hideBottle();
    }

    @Override
    public void finish() {
        bottleView.finish();
    }
}
