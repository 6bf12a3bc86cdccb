/*
 * Runs a shake-to-meet screen: a shake reported by ShakeDetector starts arrow animations, a
 * vibration and a sound, and two seconds later asks ShakePresenter to load users. Results arrive
 * through the ShakeView callbacks, which show the first user in a popup under the lower shake
 * image, or play the failure sound and message. Tapping the popup opens an in-place detail panel
 * where that user can be passed or greeted. The readyToShake flag is shared by all these paths: it
 * is cleared when a shake starts and set again when the screen returns to an idle state. EventBus
 * string events can also close the popup from outside.
 */
package com.app.shake;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.CircleImageView;

import de.greenrobot.event.EventBus;

/**
 * Shake Widget.
 */
public class ShakeWidget extends BaseWidget implements ShakeView, ShakeDetector.OnShakeListener {
    /**
     * Created lazily by getPresenter; the delayed task in startShake and the greet button call it
     * without a null check, so getPresenter must have run before either.
     */
    private ShakePresenter presenter;
    /**
     * Receiver for tips, warnings and failure messages; it stays null until setWidgetView is
     * called.
     */
    private ShakeMessageView messageView;
    private RelativeLayout shakeLayout, shakeImgUpLayout, shakeImgDownLayout;
    private LinearLayout searchingLayout, userDetailLayout;
    private ImageView shakeDownImage, passImage, ringImage;
    private TextView shakeHintText, ageText, distanceText;
    private CircleImageView avatarImage;
    private Vibrator vibrator;
    private ShakeDetector shakeDetector;
    private SoundPool soundPool;
    /**
     * Volume passed to every SoundPool.play call for both channels; initView replaces the default
     * 1 with the music stream's current volume.
     */
    private float soundVolume = 1;
    private AnimationSet shakeAnimation;
    /**
     * Gate for onShake: false from the moment a shake starts until the search fails or finds no
     * one, the popup is tapped, closed or shaken away, or the back key leaves the detail panel.
     */
    private boolean readyToShake = true;
    private View popView;
    private PopupWindow popWindow;
    private LinearLayout popLinearLayout;
    private ImageView popImage;
    private TextView popUserNameText, popDistanceText;
    private ImageDisplayer avatarLoader;
    private boolean showPop;

    public ShakeWidget(Context context) {
        super(context);
    }

    public ShakeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both message methods forward to the view given in setWidgetView.
     */
    @Override
    public void showTip(String msg) {
        messageView.showTip(msg);
    }

    @Override
    public void showWarning(String msg) {
        messageView.showWarning(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showMessage2(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Feedback starts at once and further shakes are blocked; the search itself begins only after
     * the 2000 ms delay, which matches the two one-second halves of the arrow animation.
     */
    public void startShake() {
        startArrowAnimation();
        vibrate();
        // Plays the shake sound with priority 1, no loop and normal rate.
        soundPool.play(1, soundVolume, soundVolume, 1, 0, 1);

        shakeHintText.setVisibility(GONE);

        // Cleared before the delay so shakes during the two-second wait are ignored by onShake.
        readyToShake = false;
        // The Handler binds to the looper of the thread that called startShake, so the task runs
        // back on that thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Stops whatever is left of the vibration; the pattern lasts 500 + 200 + 500 + 200
                // = 1400 ms, so it has normally ended by now.
                vibrator.cancel();
                if (searchingLayout != null) {
                    searchingLayout.setVisibility(VISIBLE);
                }
                presenter.loadShakeUsers();

            }
        }, 2000);
    }
    /**
     * Re-enables shaking, shows the failure string from resources, plays the failure sound and
     * hides the searching indicator.
     */
    @Override
    public void showShakeFailed(String msg) {
        readyToShake = true;
        messageView.showShakeFailed(getString(ShakeResources.StringRes.shake_faild));
        soundPool.play(3, soundVolume, soundVolume, 3, 0, 1);
        searchingLayout.setVisibility(GONE);
    }

    /**
     * Only the first user of the list is shown, so the list must hold at least one entry.
     * readyToShake stays false here; it comes back when the popup is tapped, closed by an event or
     * dismissed by the next shake.
     */
    @Override
    public void showUsers(final UsersP usersP) {
        searchingLayout.setVisibility(INVISIBLE);
        int[] srcLocation = new int[2];
        int shake_down_height = shakeDownImage.getHeight();
        int width = getResources().getDisplayMetrics().widthPixels;
        shakeDownImage.getLocationOnScreen(srcLocation);
        // Adds the image's top on screen to its height to get its bottom edge: a top of 800 px and
        // a height of 300 px place the popup at y = 1100.
        shake_down_height = shake_down_height + srcLocation[1];
        final UserSimpleB item = usersP.getList().get(0);
        avatarLoader.displayImageNoCache(ServiceFactory.appContext()
                .getImageUrl(item.getSmall_avatar()), popImage);
        popUserNameText.setText(item.getNickname());
        // Uses the distance when one was sent; otherwise falls back to height and age.
        if (!TextUtils.isEmpty(item.getDistance())) {
            popDistanceText.setText("相距" + item.getDistance());
        } else {
            popDistanceText.setText("身高" + item.getHeight() + "|" + "年龄"
                    + item.getAge());
        }
        // Dismissing first lets showAtLocation place a popup that is still open from an earlier
        // result.
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        }
        popWindow.showAtLocation(shakeDownImage, Gravity.NO_GRAVITY, 0,
                shake_down_height);
        soundPool.play(2, soundVolume, soundVolume, 2, 0, 1);
        if (popLinearLayout != null) {
            // The listener is replaced on each result, so a click opens the user captured in this
            // call.
            popLinearLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popWindow != null && popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                    showMatchedUser(item);
                    readyToShake = true;
                    // onEventMainThread here also receives this string but ignores it, since it
                    // lacks shake_close.
                    EventBus.getDefault().post("moveTab");
                }
            });
        }

    }

    @Override
    protected void addListeners() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers posted String events here on the main thread. A string containing
     * shake_close closes an open popup and re-enables shaking; if no popup is showing the flag is
     * left unchanged.
     */
    public void onEventMainThread(String shake) {
        if (shake.contains("shake_close")) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
                readyToShake = true;
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null)
            presenter = new ShakePresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // Fetched from the application context; vibrate checks it for null before use.
        vibrator = (Vibrator) getContext().getApplicationContext()
                .getSystemService(getContext().VIBRATOR_SERVICE);
        // These lookups rely on the layout set in initContentView.
        shakeLayout = (RelativeLayout) findViewById(ShakeResources.Id.rl);
        shakeImgUpLayout = (RelativeLayout) findViewById(ShakeResources.Id.shakeImgUp);
        shakeImgDownLayout = (RelativeLayout) findViewById(ShakeResources.Id.shakeImgDown);
        searchingLayout = (LinearLayout) findViewById(ShakeResources.Id.shake_searche);
        shakeDownImage = (ImageView) findViewById(ShakeResources.Id.shake_down);
        shakeHintText = (TextView) findViewById(ShakeResources.Id.shake_hint);
        userDetailLayout = (LinearLayout) findViewById(ShakeResources.Id.nearby_linearlayout_userdetail);
        avatarImage = (CircleImageView) findViewById(ShakeResources.Id.nearby_user_imageview_avatar1);
        ageText = (TextView) findViewById(ShakeResources.Id.nearby_user_textView_age);
        distanceText = (TextView) findViewById(ShakeResources.Id.nearby_user_textView_distance);
        passImage = (ImageView) findViewById(ShakeResources.Id.nearby_user_imageview_pass);
        ringImage = (ImageView) findViewById(ShakeResources.Id.nearby_user_imageview_ring);
        // Allows up to four simultaneous streams on the music stream; the third argument is the
        // sample-rate converter quality.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        // Load order fixes the sample ids used by play: shake sound 1, match sound 2, failure
        // sound 3.
        soundPool.load(getContext(), ShakeResources.RawRes.shake_sound_male, 1);
        soundPool.load(getContext(), ShakeResources.RawRes.shake_match, 2);
        soundPool.load(getContext(), ShakeResources.RawRes.faild_sound, 3);
        AudioManager mgr = (AudioManager) getContext().getSystemService(
                getContext().AUDIO_SERVICE);
        soundVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The detector reports to onShake; it is started in onResume and stopped in onPause and
        // onDestroy.
        shakeDetector = new ShakeDetector(getContext());
        shakeDetector.setOnShakeListener(this);
        // The popup and the avatar animation are built once here and reused for every result.
        initPopupWindow();
        initShakeAnimation();
    }

    @Override
    protected void initContentView() {
        setContentView(ShakeResources.Layout.shake_widget);
        avatarLoader = new ImageDisplayer(ShakeResources.DrawableRes.avatar_default);
    }

    @Override
    public void setWidgetView(BaseView baseView) {
        // The cast throws ClassCastException unless the given view also implements
        // ShakeMessageView.
        messageView = (ShakeMessageView) baseView;
    }

    /**
     * Ignored while the detail panel is open. A shake while the result popup shows closes it and
     * then counts as a new shake, because the flag is reset before it is checked.
     */
    @Override
    public void onShake() {
        if (userDetailLayout.getVisibility() != VISIBLE) {
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
                readyToShake = true;
            }
            if (readyToShake) {
                startShake();
            }
        }
    }

    /**
     * The upper image layout moves up by half its own height in the first second and back in the
     * second, while the lower one moves down and back, so both end where they started after 2000
     * ms.
     */
    public void startArrowAnimation() {
        AnimationSet animup = new AnimationSet(true);
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimup0.setDuration(1000);
        mytranslateanimup0.setInterpolator(new LinearInterpolator());
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimup1.setDuration(1000);
        // Starts when the first move ends, so the two moves run one after the other.
        mytranslateanimup1.setStartOffset(1000);
        mytranslateanimup1.setInterpolator(new LinearInterpolator());
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        shakeImgUpLayout.startAnimation(animup);

        AnimationSet animdn = new AnimationSet(true);
        TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimdn0.setDuration(1000);
        mytranslateanimdn0.setInterpolator(new LinearInterpolator());
        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimdn1.setDuration(1000);
        mytranslateanimdn1.setInterpolator(new LinearInterpolator());
        mytranslateanimdn1.setStartOffset(1000);
        animdn.addAnimation(mytranslateanimdn0);
        animdn.addAnimation(mytranslateanimdn1);
        shakeImgDownLayout.startAnimation(animdn);
    }

    /**
     * Vibrates twice for 200 ms each with 500 ms pauses before them.
     */
    public void vibrate() {
        if (vibrator != null) {
            long[] pattern = {500, 200, 500, 200}; // OFF/ON/OFF/ON/
            vibrator.vibrate(pattern, -1); // -1: play the pattern once, no repeat
        }
    }

    /**
     * Shake detection stays off while the screen is paused; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this widget after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shakeDetector != null) {
            shakeDetector.start();
        }
    }

    private void initPopupWindow() {
        // The popup takes this widget's context; its content and text views are found once and
        // reused by showUsers.
        popWindow = new PopupWindow(this);
        popView = View.inflate(getContext(), ShakeResources.Layout.shake_popview, null);
        popLinearLayout = (LinearLayout) popView.findViewById(ShakeResources.Id.shake_popview_linear);
        popWindow.setContentView(popView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        popWindow.setWidth(-1);
        popWindow.setHeight(-2);
        popWindow.setAnimationStyle(ShakeResources.StyleRes.PopupAnimation);
        popImage = (ImageView) popView.findViewById(ShakeResources.Id.shake_img);
        popUserNameText = (TextView) popView.findViewById(ShakeResources.Id.shake_tv_username);
        popDistanceText = (TextView) popView.findViewById(ShakeResources.Id.shake_distance);
    }

    /**
     * Opens the detail panel for the chosen user. The placeholder is set first, so an earlier
     * user's picture is not seen while the large avatar loads, and the avatar grows in with
     * shakeAnimation.
     */
    private void showMatchedUser(final UserSimpleB user) {
        avatarImage.setImageResource(ShakeResources.DrawableRes.avatar_default);
        avatarImage.setVisibility(VISIBLE);
        avatarImage.startAnimation(shakeAnimation);
        avatarLoader.displayImageNoCacheWithCallback(ServiceFactory.appContext()
                .getImageUrl(user.getBig_avatar()), avatarImage, null);

        setDetailVisible(true);
        if (ageText != null) {
            ageText.setText(user.getAge() + " 岁");
        }
        // With no distance, the text from an earlier user stays in place.
        if (distanceText != null && !TextUtils.isEmpty(user.getDistance())) {
            distanceText.setText("相距" + user.getDistance());
        }
        if (passImage != null) {
            // Pass only returns to the shake screen; neither button changes readyToShake, which
            // the popup tap already set.
            passImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    avatarImage.setVisibility(GONE);
                    setDetailVisible(false);
                }
            });
        }
        if (ringImage != null) {
            ringImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    setDetailVisible(false);
                    avatarImage.setVisibility(GONE);
                    // Greets through the presenter, using the user captured when the panel opened.
                    presenter.sayHello(user);
                }
            });
        }
    }


    /**
     * Swaps the shake layout and the detail panel; either way an open popup is closed, but only
     * when shakeLayout was found.
     */
    private void setDetailVisible(boolean show) {
        if (show) {
            if (shakeLayout != null) {
                shakeLayout.setVisibility(GONE);
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
            if (userDetailLayout != null) {
                userDetailLayout.setVisibility(VISIBLE);
            }
        } else {
            if (shakeLayout != null) {
                shakeLayout.setVisibility(VISIBLE);
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
            if (userDetailLayout != null) {
                userDetailLayout.setVisibility(GONE);
            }
        }
    }


    /**
     * The avatar grows from 10% to full size around its centre while fading in from 10% to full
     * opacity; the 500 ms set on the set applies to both parts.
     */
    public void initShakeAnimation() {
        shakeAnimation = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        shakeAnimation.addAnimation(alphaAnimation);
        shakeAnimation.addAnimation(scaleAnimation);
        shakeAnimation.setDuration(500);

    }

    /**
     * Closes any popup, re-enables shaking and plays the failure sound, then hands off to
     * showShakeFailed, which shows the failure message and sets the searching layout to GONE.
     */
    @Override
    public void showNoUserFound() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        searchingLayout.setVisibility(INVISIBLE);
        readyToShake = true;
        soundPool.play(3, soundVolume, soundVolume, 1, 0, 1);
        showShakeFailed(getContext().getString(ShakeResources.StringRes.shake_faild));
    }
    /**
     * Back is consumed only while the detail panel is open: it returns to the shake layout and
     * re-enables shaking. In every other case false is returned so the caller handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (userDetailLayout.getVisibility() == VISIBLE) {
                setDetailVisible(false);
                readyToShake = true;
                return true;
            }
        }
        return false;
    }

    public void setShowPop(boolean isShowPop) {
        this.showPop = isShowPop;
    }
}
