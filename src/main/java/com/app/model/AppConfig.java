package com.app.model;

import com.app.net.Session;

/**
 * App config info
 */
public class AppConfig {

	public String appCode = "";// app code
	public String appName = "";// app name
	public String defaultServerUrl = "";// Base64-encoded server url
	public String appVersion = "";// app version code
	public int loginType = -1;// login type
	public boolean debugLog = false;// should print debug log
	public String analyticsAppKey = "";// analytics app key
	public String channel = "";// app install channel
	public String sharedPrefName = "";// shared preference name
	public Class<?> mainActivityClass = null;
	public Class<?> loginActivityClass = null;
	public int pageSize = 1;
	public String pushTypes = "msg_yf,msg_gift,msg_burn,msg_red_envelope";
	public boolean showWelcome=true;
	public boolean pushEnabled=true;
	public int tabCount = -1;
	public int retryCount = -1;
	public Session session =null;
	public String locationString = "";
	
	public String packageName="";
	public String scheme="";
	public boolean autoLogin;
	public String shareUrl;
}
