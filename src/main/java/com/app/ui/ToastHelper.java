/*
 * Singleton that holds the one toast currently shown. Every show method first cancels the previous
 * toast, then builds a short toast from plain text, centered text or an inflated custom layout. An
 * empty message cancels the old toast without showing anything. For custom layouts placed at the
 * top or bottom, the vertical offset is converted from dp once and then cached.
 */
package com.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.util.AppUtil;

/**
 * 自定义toast
 */
public class ToastHelper {

	private static ToastHelper instance = null;
	private Toast toast = null;
	private int toastOffset = 0;

    private ToastHelper() {}

    private final int defaultOffset = 50;	// 默认垂直偏移

    public static ToastHelper getInstance() {
    	// Created lazily on the first call; later calls return the same instance and its toast.
    	if (instance == null) {
    		instance = new ToastHelper();
		}
    	return instance;
    }

    public void cancel() {
    	if (toast != null) {
			toast.cancel();
			toast = null;
		}
    }

    public void showById(Context context, int msgResId) {
    	String msg = context.getString(msgResId);
    	show(context, msg);
    }

    public void show(Context context, String msg) {
    	cancel();

    	if (!TextUtils.isEmpty(msg)) {
    		toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    		toast.show();
    	}
    }

    public void showCentered(Context context, String msg) {
		cancel();

		if (!TextUtils.isEmpty(msg)) {
			// setText only works on a toast created by makeText
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	/** 居中显示自定义布局 */
    public void showCustom(Context context, String msg, int layoutId, int msgViewId) {
		showCustomStyled(context, msg, layoutId, msgViewId, Gravity.CENTER, -1, -1);
	}

	/**
	 * 显示自定义Toast
	 * @param context 上下文
	 * @param msg 提示消息
	 * @param layoutId 遮盖层布局
	 * @param msgViewId 消息控件id
	 * @param gravity 类型：居中、顶部或底部
     * @param mask 遮盖颜色
     * @param msgBg 消息背景颜色
	 */
	public void showCustomStyled(Context context, String msg, int layoutId, int msgViewId, int gravity, int mask, int msgBg) {
		cancel();

		try {
			if (!TextUtils.isEmpty(msg)) {
				View layout = View.inflate(context, layoutId, null);

				// -1 leaves the layout's own background color, and msgBg works the same way on the
				// message view.
				if (mask > -1) {
					layout.setBackgroundColor(mask);
				}
				TextView txtMsg = (TextView) layout.findViewById(msgViewId);
				if (msgBg > -1) {
					txtMsg.setBackgroundColor(msgBg);
				}
				txtMsg.setText(msg);

				toast = new Toast(context);
				toast.setDuration(Toast.LENGTH_SHORT);

				if (gravity == Gravity.TOP) {
					if (toastOffset == 0) {
						// Computed from 50 dp the first time a top or bottom gravity is used, then
						// reused.
						toastOffset = (int) AppUtil.dp2px(context, defaultOffset);
					}
					toast.setGravity(gravity, 0, toastOffset);
				} else if (gravity == Gravity.BOTTOM) {
					if (toastOffset == 0) {
						toastOffset = (int) AppUtil.dp2px(context, defaultOffset);
					}
					// The bottom case passes the offset negated and top passes it as is; any other
					// gravity gets no offset.
					toast.setGravity(gravity, 0, -toastOffset);
				} else {
					toast.setGravity(gravity, 0, 0);
				}
				toast.setView(layout);
				toast.show();
			}
		} catch (Exception e) {
		}
	}
}
