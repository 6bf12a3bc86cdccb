/*
 * Draws a switch as a rounded track with a white round thumb, coloured and placed from the checked
 * state. CompoundButton toggles that state on click and redraws, and onDraw reads it.
 */
package com.app.widget.expansion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，画出滑轨和滑块。
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        setClickable(true);
        setFocusable(true);
        // Minimum size is 50x28 dp, for example 100x56 px at density 2.
        setMinWidth((int) (50 * density));
        setMinHeight((int) (28 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A radius of half the height gives the track round ends. At h = 56 the thumb's centre is
        // at x = 28 when unchecked and at w - 28 when checked.
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xcc, 0xcc, 0xcc));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = isChecked() ? w - radius : radius;
        // The thumb is 2 px smaller than the track's half-height, so a thin ring of track colour
        // shows around it.
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}
