/*
 * Declares the navigation surface used across the app: embedded pages, the external browser,
 * downloads, dialing, SMS, ads and the app's own pages. Many default methods are aliases that
 * forward to one abstract method, so an implementer supplies only the abstract methods and callers
 * may use any name for the same action. Default methods with empty bodies do nothing unless an
 * implementation overrides them. Every UserStatus-taking alias except remove ends in openUserPage,
 * so the form's status flag decides whether detail or chat opens.
 */
package com.app.net;

import com.app.model.entity.UserStatus;
import com.app.model.protocol.bean.PushB;

/**
 * 界面导航：打开应用的页面、网页、下载和外部程序。
 * 调用方对同一动作使用的其他名称以默认方法转到唯一的实现。
 */
public interface Session {

	// 网页、下载与外部程序

	void openEmbed(String url);

	/** yf://、apk://、browser:// 交给 UrlHandler，其余在内嵌网页中打开 */
	void openUrl(String url);

	boolean handleUrl(String url);

	boolean isPaymentSuccess(String url);

	void startDownload(String url, String des, String iconUrl,
			boolean openonfinish);

	void openInBrowser(String url);

	void dial(String number);

	void sendSms(String number, String smsBody);

	/**
	 * openWebUrl and openWebView both land on openEmbed, while openBrowser below goes to
	 * openInBrowser instead.
	 */
	default void openWebUrl(String url) {
		openEmbed(url);
	}

	default void openWebView(String url) {
		openEmbed(url);
	}

	default void openBrowser(String url) {
		openInBrowser(url);
	}

	default void callPhone(String number) {
		dial(number);
	}

	default void download(String url, String des, String iconUrl,
			boolean openonfinish) {
		startDownload(url, des, iconUrl, openonfinish);
	}

	/**
	 * The boolean from isPaymentSuccess is returned unchanged, so both names give the same answer
	 * for a URL.
	 */
	default boolean isPaid(String url) {
		return isPaymentSuccess(url);
	}

	// 网页

	void openAgreement();

	void openAbout();

	void openSecurityCenter();

	void openProductGroups();

	void openVipProducts();

	void openMoneyProducts();

	void openMonthlyProducts();

	void openHelpCenter();

	void openProductGroupList();

	void openAvatarFail();

	void openAvatarRetry();

	void buyProduct(String id);

	void openPushConfig();

	void openOfflineActivity();

	void openSuccessCase();

	void openMobileFare();

	void openTimer();

	void openHelloVoice();

	void openFriendMoment();

	void openDrawPage();

	default void openProtocol() {
		openAgreement();
	}

	default void openSecurityPage() {
		openSecurityCenter();
	}

	default void openHelpPage() {
		openHelpCenter();
	}

	/**
	 * Both the help and customer-center names reach the same openHelpCenter page.
	 */
	default void openCustomerCenter() {
		openHelpCenter();
	}

	default void openAboutPage() {
		openAbout();
	}

	/**
	 * The request-page name opens the push configuration page, not a separate page.
	 */
	default void openRequestPage() {
		openPushConfig();
	}

	default void openService() {
		openProductGroups();
	}

	default void openSuccessSample() {
		openSuccessCase();
	}

	/**
	 * This alias and the four after it, submitAnswer included, all open the VIP product page.
	 */
	default void showPurchaseVip() {
		openVipProducts();
	}

	default void openVipPage() {
		openVipProducts();
	}

	default void openVipService() {
		openVipProducts();
	}

	default void openPayment() {
		openVipProducts();
	}

	default void submitAnswer() {
		openVipProducts();
	}

	// 广告

	void onAdClosed();

	void onAdClicked();

	void loadSplashAd();

	// 应用页面

	void openHome();

	/** 切换到首页标签 */
	void showHome();

	void openMainPage();

	/** 关闭已登记的页面 */
	void clearStack();

	void onLogout();

	void openPush(PushB push);

	/** status 为 true 打开用户详情，否则打开聊天 */
	void openUserPage(UserStatus form);

	/**
	 * Builds a fresh UserStatus with status true, so openUserPage always takes the user-detail
	 * branch for the given uid.
	 */
	default void openUserDetail(String uid) {
		UserStatus form = new UserStatus();
		form.setUid(uid);
		form.setStatus(true);
		openUserPage(form);
	}

	default void openUserDetail(UserStatus form) {
		openUserPage(form);
	}

	/** 消息列表的“主页”操作：打开用户详情 */
	default void openProfilePage(UserStatus form) {
		// Only the uid is carried over and status is forced to true, so this always opens detail
		// whatever the form's flag; form must not be null.
		openUserDetail(form.getUid());
	}

	default void openForm(UserStatus form) {
		openUserPage(form);
	}

	/**
	 * From here through select, each alias passes the caller's form unchanged, so its status flag
	 * alone chooses detail or chat.
	 */
	default void saveStatus(UserStatus form) {
		openUserPage(form);
	}

	default void updateUserStatus(UserStatus form) {
		openUserPage(form);
	}

	default void postLike(UserStatus form) {
		openUserPage(form);
	}

	default void submit(UserStatus form) {
		openUserPage(form);
	}

	default void updateStatus(UserStatus form) {
		openUserPage(form);
	}

	default void applyStatus(UserStatus form) {
		openUserPage(form);
	}

	default void select(UserStatus form) {
		openUserPage(form);
	}

	/** 滚动通知被移除：不打开页面 */
	default void remove(UserStatus form) {
	}

	void openICare();

	void openWhoCare();

	void openWhoSee();

	void openNearby();

	void openAlbum();

	void openLikeMe();

	void openILike();

	void openLevel();

	void openUserInfo();

	void openCondition();

	void openSettings();

	void openAccountInfo();

	void openMessagesPage();

	/** 打开招呼消息分组 */
	void onRefreshDone();

	void toBindPhone();

	void toMonologue();

	void toNickname();

	/**
	 * Follower and visitor names map onto the who-cares and who-saw pages; the two visitor aliases
	 * reach the same openWhoSee.
	 */
	default void openFollowersPage() {
		openWhoCare();
	}

	default void openVisitorsPage() {
		openWhoSee();
	}

	default void openVisitors() {
		openWhoSee();
	}

	default void openFavoriteList() {
		openICare();
	}

	default void openProfileInfo() {
		openUserInfo();
	}

	default void openSettingsPage() {
		openSettings();
	}

	// yf:// 链接中本应用没有对应页面的功能：不打开页面

	default void openRecords() {
	}

	default void openSubPage() {
	}

	default void openOrderList() {
	}

	default void openProfileSettings() {
	}

	default void openProfileStatus() {
	}

	default void openShareQq() {
	}

	default void openShareWeibo() {
	}

	default void openShareSms() {
	}

	default void openShareQzone() {
	}

	default void openShareFriends() {
	}

	default void openShareEmail() {
	}

	default void openReplyList() {
	}

	default void openBlockList() {
	}

	default void openLogs() {
	}

	default void openHistory() {
	}

	default void openSearch() {
	}

	default void openWelcome() {
	}

	default void openComplaint() {
	}

	default void openCouponList() {
	}

	default void openForumList() {
	}

	default void openFeedback() {
	}
}
