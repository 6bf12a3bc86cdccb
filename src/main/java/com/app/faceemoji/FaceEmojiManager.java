/*
 * Replaces bracketed emoji codes in message text with inline pictures. Each match is looked up as
 * a drawable resource of the same name and covered by an ImageSpan. Codes with no such resource
 * stay as plain text.
 */
package com.app.faceemoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把消息文字里的表情代码（[emoji_1] ... [emoji_30]，即表情图片的资源名）换成图片。
 */
public class FaceEmojiManager {

    /**
     * Group 1 is the resource name without brackets, and any number of digits matches; for
     * example, [emoji_7] gives emoji_7.
     */
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[(emoji_\\d+)\\]");
    private static FaceEmojiManager instance = null;

    public static synchronized FaceEmojiManager getInstance() {
        if (instance == null) {
            instance = new FaceEmojiManager();
        }
        return instance;
    }

    public SpannableString toEmojiSpannable(Context context, String text) {
        // Null text yields an empty spannable instead of failing.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = EMOJI_CODE.matcher(spannable);
        while (matcher.find()) {
            int resId = context.getResources().getIdentifier(matcher.group(1), "drawable",
                    context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so the code is left
            // untouched.
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            // This is 20dp in pixels; at density 2.0 the icon is 40 by 40.
            int size = (int) (context.getResources().getDisplayMetrics().density * 20);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
