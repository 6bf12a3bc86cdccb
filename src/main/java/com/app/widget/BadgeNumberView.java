/*
 * A TextView that overlays a count on a corner of a target view. On construction it puts itself in
 * the target's parent: directly if that parent is a FrameLayout, otherwise by wrapping the target
 * in a new FrameLayout at the same index with the same layout params. It starts hidden, and
 * setNumber shows it. The position and offset setters rebuild its FrameLayout params through
 * applyPosition.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvenia.main.R;

/**
 * 贴在目标控件一角的未读数字。
 */
public class BadgeNumberView extends TextView {

    /**
     * Any position value other than 1, 3, 4 or 5 falls to the top-right default in applyPosition.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int position = POSITION_TOP_RIGHT;
    /**
     * Pixel margins measured from the chosen corner; they are ignored for the center position.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    public BadgeNumberView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.msg_badge_bg);
        setVisibility(View.GONE);
        attach(target);
    }

    // 用FrameLayout包住目标控件，再把角标叠在上面
    private void attach(View target) {
        // With a null target or a target without a parent, the badge is added nowhere but still
        // gets its params.
        ViewParent parent = target == null ? null : target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index and params are read before the target is removed, so the wrapper takes the
            // target's exact slot and size.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, params);
            container.addView(target);
            // The badge is added after the target, so it is drawn on top of it.
            container.addView(this);
        }
        applyPosition();
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyPosition();
    }

    public void setBadgeOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        applyPosition();
    }

    /** 0及以下隐藏 */
    public void setNumber(int number) {
        if (number <= 0) {
            setVisibility(View.GONE);
        } else {
            // Counts above 99 show "99+": 150 gives "99+" and 42 gives "42".
            setText(number > 99 ? "99+" : Integer.toString(number));
            setVisibility(View.VISIBLE);
        }
    }

    private void applyPosition() {
        // New params are built on every call, so margins from an earlier position do not carry
        // over.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (position) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                // offsetX acts as the margin on the badge's own horizontal side: the left margin
                // for left positions, the right margin for right ones.
                params.setMargins(offsetX, offsetY, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                params.setMargins(offsetX, 0, 0, offsetY);
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                params.setMargins(0, 0, offsetX, offsetY);
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                params.setMargins(0, offsetY, offsetX, 0);
                break;
        }
        setLayoutParams(params);
    }
}
