/*
 * Base activity that sets up each screen in a fixed order: it gets a presenter from the subclass,
 * makes the window portrait and title-less, and picks a layout by reflection from the class name.
 * It passes model objects between screens through one Serializable extra and keeps at most one
 * progress dialog at a time. A static flag shared by all subclasses tracks the switch between
 * foreground and background, and the background service is told about each switch.
 */
package com.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import com.app.activity.base.BasePresenter;
import com.app.model.UserManager;
import com.app.model.entity.BaseModel;
import com.app.util.AppUtil;
import com.app.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Field;

public abstract class BaseActivity extends Activity {

	private BasePresenter presenter = null;

	/**
	 * Set from the package manager in initContentView; static, so it holds the last value any
	 * subclass wrote.
	 */
	public static String appPackageName;
	private String activityName = null;

	private ProgressDialog progressDialog = null;
	private Dialog dialog = null;

	/**
	 * Shared by all activities: true until the app is first resumed, and true again once
	 * checkAppBackground finds the app in the background, so the foreground notice is sent once
	 * per switch.
	 */
	public static boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// The feature must be requested before any content view is set, which initContentView does
		// a few steps later; after that the window throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	activityName = this.getClass().getName().toLowerCase();
		initPresenter(savedInstanceState);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initContentView(savedInstanceState);
		afterCreate(savedInstanceState);
	}

	/**
	 * 初始化presenter
     */
	protected void initPresenter(Bundle savedInstanceState) {
		presenter = createPresenter();
	}

	/**
	 * 创建presenter
     */
	protected abstract BasePresenter createPresenter();

	/**
	 * 创建完成后回调
     */
	protected void afterCreate(Bundle savedInstanceState) {
		initData();
	}

	/** 初始化页面数据 */
	protected void initData() {
		// reserve
	}

	/**
	 * @param target  activity类
	 * @param param	model对象
     */
	public void openActivity(Class<? extends Activity> target, BaseModel param) {
		openActivity(target, param, -1);
	}
	/**
	 * 跳转页面
	 * @param target	activity类
	 * @param param	model对象
	 * @param flag	标识
     */
	public void openActivity(Class<? extends Activity> target, BaseModel param, int flag) {
		Intent intent = new Intent();

		if (param != null) {
			Bundle bundle = new Bundle();
			// Stored under the key "param", the same key getParam reads on the opened screen.
			bundle.putSerializable("param", param);
			intent.putExtras(bundle);
		}
		// -1, used by the two-argument overload, leaves the intent's default flags; any value from
		// 0 up replaces them.
		if (flag > -1) {
			intent.setFlags(flag);
		}
		intent.setClass(this, target);
		startActivity(intent);
	}

	/** 获取传递参数对象 */
	@SuppressWarnings("unchecked")
	public <T> T getParam() {
		T temp = null;
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			 Serializable obj = extras.getSerializable("param");
			 if (obj != null) {
				// The cast is unchecked, so a T that does not match the stored model fails with
				// ClassCastException at the caller's assignment. With no extras or no "param"
				// entry, the result is null.
				temp = (T) obj;
			}
		}
		return temp;
	}

	/** 根据类名获取layout xml文件名，并设置为contentView */
	@SuppressWarnings("rawtypes")
	protected void initContentView(Bundle savedInstanceState) {
		try {
			PackageManager m = getPackageManager();  
			PackageInfo p = m.getPackageInfo(this.getPackageName(), 0);  
			appPackageName = p.packageName;
			String layoutClazz = appPackageName + ".R$layout";
			Class R = Class.forName(layoutClazz);
			// Example: com.app.ui.LoginActivity, lowercased in onCreate, becomes loginactivity.
			// Every "activity" substring is then removed to give login, and the lookup is
			// R.layout.activity_login.
			activityName = "activity_" + activityName.substring(activityName.lastIndexOf(".") + 1).replace("activity", "");
			Field layoutId = R.getDeclaredField(activityName);
			int id = layoutId.getInt(null);
			this.setContentView(id);
		} catch (Exception e) {
			// Any failure, such as no matching layout field, is only logged, and the activity is
			// left without a content view.
			Logger.infoTagged("BaseActivity", "onCreateContent error : " + e.getMessage());
		}
	}

	protected String getStringRes(int id) {
		return getString(id);
	}

	/** 显示Progress */
	public void showProgress(String message, int layoutId, boolean cancelable) {
		if (!this.isFinishing()) {
			// Only one dialog is kept: the old one is dismissed before a new one is built.
			dismissProgress();
			progressDialog = new ProgressDialog(this);
			if (layoutId != -1) {
				progressDialog.setContentView(layoutId);
			}
			progressDialog.setMessage(message);
			progressDialog.setCancelable(cancelable);
			progressDialog.show();
		}
	}

	protected void showMessageById(int msgResId) {
		String msg = getStringRes(msgResId);
		showMessage(msg);
	}

	protected void showProgressById(int msgResId, boolean cancelable) {
		String msg = getStringRes(msgResId);
		showProgress(msg, cancelable);
	}

	public void showMessage(String msg) {
		showProgress(msg, -1, false);
	}

	public void showProgress(String message, boolean cancelable) {
		showProgress(message, -1, cancelable);
	}

	/** 隐藏Progress */
	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				if (!this.isFinishing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} catch (Exception exception) {
				if (Logger.enabled) {
					exception.printStackTrace();
				}
			}
		}
		// The reference is dropped in every case, including while finishing, when dismiss is
		// skipped.
		progressDialog = null;
	}

	/**
	 * @param requestCode 请求码
	 * @param resultCode  结果码
	 * @param data 返回的intent
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (presenter != null) { // 通知presenter
			presenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		cancelToast();
		MobclickAgent.onPause(this);
		dismissProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserManager.getInstance().setCurrentActivity(this);
		MobclickAgent.onResume(this);
		// The check and the service start run off the main thread, and the static flag is cleared
		// before notifying so that later resumes skip the notice.
		new Thread() {
			@Override
			public void run() {
				if (firstResume) {
					firstResume = false;
					notifyBackService(false);
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.releaseLoader();
			presenter = null;
		}
		checkAppBackground();
		dismissProgress();
	}

	@Override
	protected void onStop() {
		super.onStop();
		checkAppBackground();
		dismissProgress();
	}

	private void checkAppBackground() {
		if (!firstResume) {
			// Only an app last seen in the foreground is rechecked. If it is now in the
			// background, the back notice is sent once, and the next onResume sends the foreground
			// one.
			firstResume = AppUtil.isAppBackground(this);

			if (firstResume) {
				notifyBackService(true);
			}
		}

		if (Logger.enabled) Logger.infoTagged("back", Boolean.toString(firstResume));
	}

	public void notifyBackService(boolean appBack) {
		Intent intent = new Intent();
		final UserManager userMgr = UserManager.getInstance();
		intent.setClass(this, userMgr.getAppConfig().serviceClass);
		intent.putExtra("back", appBack);
		// The back extra tells background (true) from foreground (false), and type 1 goes along to
		// the service class named in the app config.
		intent.putExtra("type", 1);
		startService(intent);
	}

	/** 显示toast */
	protected void showToastById(int msgResId) {
		String msg = getStringRes(msgResId);
		showToast(msg);
	}

	protected void showToast(String msg) {
		ToastHelper.getInstance().showCentered(this, msg);
	}

	protected void cancelToast() {
		ToastHelper.getInstance().cancel();
	}

	/**
	 * hide loading
	 */
	public void hideLoading() {
		dismissProgress();
	}
}
