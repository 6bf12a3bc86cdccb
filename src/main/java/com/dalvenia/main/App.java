/*
 * On process start, fills an AppConfig with the launcher and service classes, icons and flags,
 * then hands it to UserManager.
 */
package com.dalvenia.main;

import android.app.Application;

import com.app.model.AppConfig;
import com.app.model.UserManager;

/**
 * 程序入口：建立应用配置并初始化用户管理。
 * 服务器地址取自 AppUtil.readServerUrl 读取的设置。
 */
public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig cfg = new AppConfig();
		cfg.code = getPackageName();
		cfg.defaultServerUrl = "";
		cfg.launcherActivity = SplashActivity.class;
		cfg.serviceClass = AppMessageService.class;
		cfg.icon = R.drawable.ic_launcher;
		cfg.notifyStyle = R.drawable.ic_launcher;
		cfg.defaultAvatar = R.drawable.avatar_default;
		cfg.badgeTarget = SplashActivity.class.getName();
		cfg.showPaidMessages = true;
		// Called last, so UserManager receives a fully filled config.
		UserManager.getInstance().init2(this, cfg);
	}
}
