/*
 * Animates a countdown on a view by setting its background, on each tick, to one of ten numbered
 * drawables chosen from the seconds left. When time runs out it hides the view and notifies a
 * BurnFinishListener.
 */
package com.app.message.chat;

import android.os.CountDownTimer;
import android.view.View;

import com.app.resources.Resources2;

public class BurnCountDownTimer extends CountDownTimer {

    private int[] countdownIcons = new int[]{
            Resources2.Drawable2.txt_burn_countime_1,
            Resources2.Drawable2.txt_burn_countime_2,
            Resources2.Drawable2.txt_burn_countime_3,
            Resources2.Drawable2.txt_burn_countime_4,
            Resources2.Drawable2.txt_burn_countime_5,
            Resources2.Drawable2.txt_burn_countime_6,
            Resources2.Drawable2.txt_burn_countime_7,
            Resources2.Drawable2.txt_burn_countime_8,
            Resources2.Drawable2.txt_burn_countime_9,
            Resources2.Drawable2.txt_burn_countime_10,
    };
    private View view;
    public BurnFinishListener listener;

    public BurnCountDownTimer(long millisInFuture, long countDownInterval,View view,BurnFinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // The view is hidden before the listener is told.
        this.view.setVisibility(View.GONE);
        listener.onBurnFinished();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        System.out.println(millisUntilFinished);
        // The index is whole seconds left minus one, floored at 0. For example, 5400 ms gives 5 -
        // 1 = 4 (the fifth icon), and 800 ms gives -1, which is clamped to the first icon.
        this.view.setBackgroundResource(countdownIcons[Math.max(0, (int)millisUntilFinished / 1000 - 1)]);
    }
}
