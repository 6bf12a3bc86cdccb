/*
 * A LinearLayout panel that toggle shows or hides; the constructors only pass through to the
 * superclass.
 */
package com.app.faceemoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 聊天输入框下方的面板（相册、拍照、礼物、缘分问题），由"更多"按钮展开或收起。
 */
public class EmojiWidget extends LinearLayout {

    public EmojiWidget(Context context) {
        super(context);
    }

    public EmojiWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 展开或收起面板 */
    public void toggle() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. Hiding uses GONE, so
        // the panel also gives up its layout space.
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
