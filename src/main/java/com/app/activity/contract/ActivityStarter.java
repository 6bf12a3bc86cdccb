/*
 * Hides starting an activity for a result behind an interface.
 */
package com.app.activity.contract;

import android.content.Intent;

public interface ActivityStarter {

	/**
	 * 封装系统的Activity跳转方法。
	 */
	void startActivityForResult(Intent intent, int requestCode);
}
