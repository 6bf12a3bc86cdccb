/*
 * Gives views a press effect through one shared touch listener, which dims a view to 60% opacity
 * on press and restores full opacity on release or cancel. Every public method is an alias for
 * applyTouchFeedback.
 */
package com.app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击时变暗的按下效果。
 */
public class ImageUtils {

    private static final float PRESSED_ALPHA = 0.6f;

    /**
     * A single listener instance can serve all views because it keeps no state and only changes
     * the view passed to it.
     */
    private static final View.OnTouchListener PRESS_EFFECT = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // handling still run.
            return false;
        }
    };

    public static void applyTouchFeedback(View view) {
        if (view != null) {
            // Replaces any touch listener already set on the view; a null view is ignored.
            view.setOnTouchListener(PRESS_EFFECT);
        }
    }

    public static void adaptView(View view) {
        applyTouchFeedback(view);
    }

    public static void applyAvatarStyle(View view) {
        applyTouchFeedback(view);
    }

    public static void applyDefaults(View view) {
        applyTouchFeedback(view);
    }

    public static void initImageView(View view) {
        applyTouchFeedback(view);
    }

    public static void prepareImageView(View view) {
        applyTouchFeedback(view);
    }

    public static void setupImageView(View view) {
        applyTouchFeedback(view);
    }
}
