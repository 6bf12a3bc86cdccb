package com.dalvenia.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.app.api.AbstractUrlNavigator;
import com.app.model.UserManager;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.bean.PushB;
import com.app.net.ServiceFactory;
import com.app.ui.BaseActivity;
import com.app.wxpay.WxPayManager;
import com.dalvenia.main.activity.ChatActivity;
import com.dalvenia.main.activity.ConcernedActivity;
import com.dalvenia.main.activity.DetailsActivity;
import com.dalvenia.main.activity.GreetMessageActivity;
import com.dalvenia.main.activity.LikeMeActivity;
import com.dalvenia.main.activity.LikedActivity;
import com.dalvenia.main.activity.LoginActivity;
import com.dalvenia.main.activity.MainActivity;
import com.dalvenia.main.activity.MyConcernedActivity;
import com.dalvenia.main.activity.NearbyActivity;
import com.dalvenia.main.activity.UserAccountActivity;
import com.dalvenia.main.activity.UserBindPhoneActivity;
import com.dalvenia.main.activity.UserChangeNicknameActivity;
import com.dalvenia.main.activity.UserConditionActivity;
import com.dalvenia.main.activity.UserCreditActivity;
import com.dalvenia.main.activity.UserInfoActivity;
import com.dalvenia.main.activity.UserMessageActivity;
import com.dalvenia.main.activity.UserMonologueActivity;
import com.dalvenia.main.activity.UserPhotoActivity;
import com.dalvenia.main.activity.UserSettingActivity;
import com.dalvenia.main.activity.VisitorActivity;
import com.dalvenia.main.activity.WebActivity;

/**
 * 应用的导航器：把 Session 的各项动作对应到本应用的页面。
 */
public class AppNavigator extends AbstractUrlNavigator {

	/**
	 * Web pages and the fixed paths below load in WebActivity through openWebPage.
	 */
	@Override
	public void openEmbed(String url) {
		openWebPage(WebActivity.class, url);
	}

	/**
	 * App links go to the shared URL handler and anything else is embedded, so a null url throws
	 * in isAppLink before either branch runs.
	 */
	@Override
	public void openUrl(String url) {
		if (isAppLink(url)) {
			ServiceFactory.urlHandler().openUrl(url);
		} else {
			openEmbed(url);
		}
	}

	/** 网页中的 yf://、apk://、browser:// 链接交给应用，其余照常处理 */
	@Override
	public boolean handleUrl(String url) {
		// Returning true tells the caller the link is consumed; only other schemes fall through to
		// the base handling.
		if (isAppLink(url)) {
			ServiceFactory.urlHandler().openUrl(url);
			return true;
		}
		return super.handleUrl(url);
	}

	private static boolean isAppLink(String url) {
		return url.startsWith("yf://") || url.startsWith("apk://")
				|| url.startsWith("browser://");
	}

	/**
	 * The current activity must be a BaseActivity, otherwise the cast throws ClassCastException
	 * before WxPayManager is reached; the result of pay is returned unchanged.
	 */
	@Override
	protected boolean handleWeixinPay(String paymentType, String url) {
		return WxPayManager.getInstance().pay(
				(BaseActivity) getNavigation().getActivity(), paymentType, url);
	}

	@Override
	public void openTimer() {
		openEmbed("/m/timer");
	}

	@Override
	public void openHelloVoice() {
		openEmbed("/m/hello_voice");
	}

	@Override
	public void openFriendMoment() {
		openEmbed("/m/friend_moment");
	}

	@Override
	public void openDrawPage() {
		openEmbed("/m/draw");
	}

	/** 未登录用户离开聊天时回到启动页 */
	@Override
	protected void onHomeOpened() {
		getNavigation().startActivity(SplashActivity.class, null, true, -1);
	}

	@Override
	public void showHome() {
		// The broadcast stays inside this process, and only receivers registered with
		// LocalBroadcastManager for the navigation token's action get it with tabIndex 0.
		Intent intent = new Intent(getNavigation().getToken());
		intent.putExtra("tabIndex", 0);
		LocalBroadcastManager.getInstance(UserManager.getInstance().getContext())
				.sendBroadcast(intent);
	}

	@Override
	public void openMainPage() {
		openPage(MainActivity.class, null);
	}

	@Override
	public void clearStack() {
		getNavigation().finishActivity();
	}

	/**
	 * The steps run in order: the session ends first, then the current page finishes, and only
	 * then does the login page start.
	 */
	@Override
	public void onLogout() {
		getNavigation().logout();
		clearStack();
		getNavigation().startActivity(LoginActivity.class, null, true, -1);
	}

	/** 弹窗推送：把应用带到前台 */
	@Override
	public void openPush(PushB push) {
		// The intent copies the launcher's MAIN action and LAUNCHER category for the splash page,
		// and FLAG_ACTIVITY_SINGLE_TOP keeps a splash that is already on top from being created
		// again.
		Intent intent = new Intent(UserManager.getInstance().getContext(),
				SplashActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		getNavigation().startIntent(intent);
	}

	/**
	 * A form whose status is true opens the profile page, and any other form opens the chat with
	 * that user; the form itself is passed as the page parameter.
	 */
	@Override
	public void openUserPage(UserStatus form) {
		openPage(form.isStatus() ? DetailsActivity.class : ChatActivity.class, form);
	}

	@Override
	public void openICare() {
		openPage(MyConcernedActivity.class, null);
	}

	@Override
	public void openWhoCare() {
		openPage(ConcernedActivity.class, null);
	}

	@Override
	public void openWhoSee() {
		openPage(VisitorActivity.class, null);
	}

	@Override
	public void openNearby() {
		openPage(NearbyActivity.class, null);
	}

	@Override
	public void openAlbum() {
		openPage(UserPhotoActivity.class, null);
	}

	@Override
	public void openLikeMe() {
		openPage(LikeMeActivity.class, null);
	}

	@Override
	public void openILike() {
		openPage(LikedActivity.class, null);
	}

	@Override
	public void openLevel() {
		openPage(UserCreditActivity.class, null);
	}

	@Override
	public void openUserInfo() {
		openPage(UserInfoActivity.class, null);
	}

	@Override
	public void openCondition() {
		openPage(UserConditionActivity.class, null);
	}

	@Override
	public void openSettings() {
		openPage(UserSettingActivity.class, null);
	}

	@Override
	public void openAccountInfo() {
		openPage(UserAccountActivity.class, null);
	}

	@Override
	public void openMessagesPage() {
		openPage(UserMessageActivity.class, null);
	}

	@Override
	public void onRefreshDone() {
		openPage(GreetMessageActivity.class, null);
	}

	@Override
	public void toBindPhone() {
		openPage(UserBindPhoneActivity.class, null);
	}

	@Override
	public void toMonologue() {
		openPage(UserMonologueActivity.class, null);
	}

	@Override
	public void toNickname() {
		openPage(UserChangeNicknameActivity.class, null);
	}
}
