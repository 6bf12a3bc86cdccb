/*
 * A typed wrapper over findViewById. The cast is unchecked, so a wrong target type fails with
 * ClassCastException where the result is assigned. A missing id gives null.
 */
package com.app.model;

import android.view.View;

/**
 * 列表项中查找子控件。
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * An alias of findView.
     */
    public static <T extends View> T get(View parent, int id) {
        return findView(parent, id);
    }
}
