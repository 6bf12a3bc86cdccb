package com.app.ui;

import android.app.Dialog;

/**
 * 对话框监听
 */
public interface DialogListener {
	/**
	 * @param dialog 对话框
	 * @param which  事件唯一标识
     */
    void onDialogAction(Dialog dialog, int which);
}
