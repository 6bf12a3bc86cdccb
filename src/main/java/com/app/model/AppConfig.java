package com.app.model;

import com.app.net.Session;

/**
 * App config info
 */
public class AppConfig {

	/**
	 * Sent as the x-code header by UserManager.buildHeaders.
	 */
	public String code = "";// app code (x-code header, code= in page urls)
	public String appName = "";// app name
	/**
	 * Decoded by UserManager only when the saved server url is not valid.
	 */
	public String defaultServerUrl = "";// Base64-encoded server url
	public String appVersion = "";// app version code
	public int loginType = -1;// login type
	public boolean debugLog = false;// should print debug log
	/**
	 * Analytics start only when this is non-empty.
	 */
	public String analyticsAppKey = "";// analytics app key
	/**
	 * An empty channel is replaced in UserManager.init2 by the one read from the app, or by a
	 * fixed default.
	 */
	public String channel = "";// app install channel
	public String sharedPrefName = "";// shared preference name
	public Class<?> mainActivityClass = null;
	public Class<?> loginActivityClass = null;
	public int pageSize = 1;
	/**
	 * Comma-separated push type names.
	 */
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
	public Class<?> serviceClass = null;// concrete MessageService
	public Class<?> launcherActivity = null;// activity opened from a notification
	public int icon = -1;// app icon res, download notification
	public int maxNotifyCount = 1;// status-bar notifications kept at most
	public int notifyStyle = -1;// notification icon res
	public int notifyAvatar = -1;// notification avatar res, -1: load the sender's avatar
	public int defaultAvatar = -1;// avatar res while loading
	public String badgeTarget = "";// launcher badge target
	public String hiddenPayTypes = "";// payment types whose failure is not reminded
	public String sdks = "";// pay sdks on this device, sent to web pages
	public int version = -1;// startup message version, -1: none
	public String message = "";// startup message
	public boolean showPaidMessages = false;
	public boolean showHtmlMessage = true;
	public boolean giftEnabled = true;
	public boolean adEnabled = true;
	/**
	 * Comma-separated message content type names.
	 */
	public String messageContentTypes = "text,image,sound,gift,text_burn,image_burn,sound_burn,text_bottle,image_bottle,sound_bottle,text_html,text_question,yf_match";
}
