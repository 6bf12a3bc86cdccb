// Stand-in for the swipe-menu list view library's SwipeMenuItem: one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private int icon;
    private int title;
    private int titleSize;
    private int titleColor = Color.BLACK;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }

    public void setTitle(int resId) {
        this.title = resId;
    }

    public void setTitleSize(int sp) {
        this.titleSize = sp;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    /** The button: icon above title, on the background. */
    View createView() {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackground(background);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        if (icon != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(icon);
            view.addView(image);
        }
        if (title != 0) {
            TextView text = new TextView(context);
            text.setText(title);
            if (titleSize > 0) {
                text.setTextSize(titleSize);
            }
            text.setTextColor(titleColor);
            text.setGravity(Gravity.CENTER);
            view.addView(text);
        }
        return view;
    }
}
