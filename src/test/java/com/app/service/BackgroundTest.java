/*
 * Robolectric tests that drive the app's background behaviour end to end against the test server
 * from AppTestCase: notice polling and the roll list, the unread badge, the background service
 * with pushed notices and notifications, update downloads, ads and the splash, link schemes in
 * chat text, location, and the offline retry. Tests switch the logged-in member with login()
 * between steps, so each request goes out as whoever is logged in at that moment. Helpers stand in
 * for what the framework does not run by itself: runService delivers service commands, getui
 * delivers push broadcasts, and the main looper is idled by hand while background work finishes.
 * Several helpers reach private fields by reflection, so renaming those fields breaks the tests at
 * run time.
 */
package com.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.YFBaseActivity;
import com.app.activity.message.PushPresenter;
import com.app.model.UserManager;
import com.app.model.bean.LoginB;
import com.app.model.bean.PushEntryB;
import com.app.model.bean.RegisterB;
import com.app.model.bean.SendMessageB;
import com.app.model.dao.bean.ChatMsg;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.msg.MsgReceiver;
import com.app.net.ServiceFactory;
import com.app.ui.LinkSpan;
import com.app.util.PrefsStore;
import com.app.widget.DialogHelper;
import com.dalvenia.main.AppTestCase;
import com.dalvenia.main.R;
import com.dalvenia.main.RealTabs;
import com.dalvenia.main.SplashActivity;
import com.dalvenia.main.activity.ChatActivity;
import com.dalvenia.main.activity.DetailsActivity;
import com.dalvenia.main.activity.LoginActivity;
import com.dalvenia.main.activity.MainActivity;
import com.dalvenia.main.activity.NearbyActivity;
import com.dalvenia.main.activity.UserInfoActivity;
import com.dalvenia.main.activity.UserMainActivity;
import com.dalvenia.main.activity.UserSettingActivity;
import com.dalvenia.main.activity.WebActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** What runs in the background (notices, badge, push service, downloads, ads, links, location, network). */
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
        RealTabs.Children.class})
public class BackgroundTest extends AppTestCase {

    // Builds a plain text message for uid to and sends it with the API through AppTestCase.call;
    // it goes out as whichever member is logged in, which is why tests log in as the sender first.
    private static void send(String to, String text) throws Exception {
        SendMessageB msg = new SendMessageB();
        msg.setUid(to);
        msg.setContent(text);
        msg.setContent_type("text");
        AppTestCase.<SendMessageP>call(cb -> ServiceFactory.api().sendMessage(msg, cb));
    }

    /** Like waitFor, for the app's own polling periods (the notices poll first after 10 s). */
    private static void waitLong(Callable<Boolean> condition) throws Exception {
        // The deadline is 40000 ms, and the condition is checked before each round, so one that is
        // already true returns without idling.
        long end = System.currentTimeMillis() + 40000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Each round runs the queued main-looper tasks, then sleeps 50 ms so background
            // threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The text of the latest toast (the app's toasts are custom views holding txt_toast_message). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns an empty string when no toast has been shown; a toast without a custom view
        // falls back to its plain text.
        return toast == null ? "" : toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(R.id.txt_toast_message)).getText().toString();
    }

    /** Earlier tests leave main screens polling the server with whoever is logged in now: end those loops. */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextStarted() {
        // Pops the next recorded activity start, or null when none is pending; each call consumes
        // one intent, so tests read it once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MainActivity main() {
        // setup() drives the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void noticesRollRingAndPopUpQuestionGreets() throws Exception {
        // She logs in first only to learn her uid; the second member then requests her detail
        // before she logs back in to see the notices.
        LoginB her = member(0, "被看");
        String she = login(her).getUid();
        login(member(1, "来访"));
        AppTestCase.<UserDetailP>call(cb -> ServiceFactory.api().getUserDetail(she, cb));
        login(her);
        MainActivity main = main();
        YFBaseActivity fate = (YFBaseActivity) main.getCurrentActivity();

        View roll = main.findViewById(R.id.roll_widget);
        // The ring list may not exist yet, hence the null check before its adapter is read.
        waitLong(() -> roll.findViewById(R.id.prl_ring) != null
                && ((ListView) roll.findViewById(R.id.prl_ring)).getAdapter().getCount() > 0);
        // A listed notice sets the ringing flag on the current tab's activity; the left title
        // button must stop the ringing while the roll stays visible.
        assertTrue(fate.isRinging);
        fate.getLeftButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, roll.getVisibility());
        assertFalse(fate.isRinging);

        View pop = main.findViewById(R.id.pop_question_widget);
        // The question pop-up is waited for with the same long deadline as the notices.
        waitLong(() -> pop.getVisibility() == View.VISIBLE);
        TextView greet = (TextView) pop.findViewById(R.id.btn_message_pop_answer2);
        assertEquals("打个招呼", greet.getText().toString());
        greet.performClick();
        // Tapping the greet answer must end in a toast starting with the success text.
        waitFor(() -> toastText().startsWith("打招呼成功"));
    }

    /** MessagePresenter cycles its roll queue: a notice already listed is neither listed nor rung again. */
    @Test
    public void aNoticeTheRollRepeatsIsListedAndRungOnce() throws Exception {
        login(member(0, "轮播"));
        MainActivity main = main();
        YFBaseActivity fate = (YFBaseActivity) main.getCurrentActivity();
        // The notice is built from JSON with the fixed notify_no "v1", so both showRoll calls
        // carry the same identity.
        NotifiesItemB notice = new Gson().fromJson("{\"type\":2,\"notify_no\":\"v1\",\"uid\":\"1\","
                + "\"title\":\"有人来看你了\"}", NotifiesItemB.class);
        main.showRoll(notice);
        fate.getLeftButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Shown again after the ringing was stopped, the same notice must add no second row and
        // must not start ringing again.
        main.showRoll(notice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) main.findViewById(R.id.prl_ring)).getAdapter().getCount());
        assertFalse(fate.isRinging);
    }

    @Test
    public void unreadBadgeOnTheMessageTab() throws Exception {
        LoginB her = member(0, "角标");
        String she = login(her).getUid();
        login(member(1, "两条"));
        send(she, "你好");
        send(she, "在吗");
        login(her);
        MainActivity main = main();
        // Child 1 of the tab widget is the message tab, whose txt_msgCount view holds the unread
        // count; two messages from one sender must read "2".
        View tab = main.getTabHost().getTabWidget().getChildTabViewAt(1);
        TextView badge = (TextView) tab.findViewById(R.id.txt_msgCount);
        tab.performClick();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        // Tapping the top-left button of the message screen must hide the badge again.
        main.getCurrentActivity().findViewById(R.id.btn_top_left).performClick();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    /** Runs the app's background service (AppConfig.serviceClass) with one command. */
    @SuppressWarnings("unchecked")
    private static void runService(Intent command) {
        // The cast assumes serviceClass names a Service subclass; startCommand(0, 1) delivers the
        // command once, after onCreate, with flags 0 and start id 1.
        Robolectric.buildService((Class<? extends Service>) UserManager.getInstance().getAppConfig().serviceClass,
                command).create().startCommand(0, 1);
    }

    /** The command BaseActivity sends the service when the app comes to the front (false) or goes back (true). */
    private static Intent connection(boolean back) {
        Intent intent = new Intent(app(), UserManager.getInstance().getAppConfig().serviceClass);
        // The "back" extra tells the service whether the app went back, and type 1 marks the
        // connection command, the same extra runStartedService filters on.
        intent.putExtra("back", back);
        intent.putExtra("type", 1);
        return intent;
    }

    private static void appGoesToBackground() {
        runService(connection(true));
        // Fakes the process list so that a front check matching the package name, such as
        // AppUtil.isBackground, sees IMPORTANCE_CACHED and reports the app as in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** A broadcast from the push SDK, as MsgReceiver gets it (10001: payload, 10002: client id). */
    private static void getui(int action, String key, Object value) {
        Intent intent = new Intent();
        intent.putExtra("action", action);
        // Strings go in as string extras; any other value is cast to byte[], so passing another
        // type throws ClassCastException.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else {
            intent.putExtra(key, (byte[]) value);
        }
        // onReceive is called directly and synchronously instead of going out as a system
        // broadcast.
        new MsgReceiver().onReceive(app(), intent);
    }

    /** Pushes a "new message" notice from him to her and waits for its status-bar notification. */
    private static Notification pushNewSender(String she, String he) throws Exception {
        // LinkedHashMap keeps the keys in insertion order in the JSON: type 4 with notify_no "m"
        // plus his uid, sent as UTF-8 bytes under action 10001.
        Map<String, Object> notice = new LinkedHashMap<String, Object>();
        notice.put("type", 4);
        notice.put("notify_no", "m" + he);
        notice.put("uid", he);
        notice.put("receiver_uid", she);
        notice.put("nickname", "来信人"); // a new member: no avatar
        notice.put("title", "来信人");
        notice.put("desc", "你好");
        notice.put("total_unaccepted_num", 1);
        getui(10001, "payload", new Gson().toJson(notice).getBytes("UTF-8"));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // This waits for exactly one notification, so callers must start with none posted.
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        return shadowOf(nm).getAllNotifications().get(0);
    }

    @Test
    public void backgroundServiceBindsThePushIdAndPostsPushedNotices() throws Exception {
        String he = login(member(1, "推送者")).getUid();
        String she = login(member(0, "收推送")).getUid();
        // onLoginSuccess is called by hand before the client id arrives; isPushCidBound is then
        // awaited after the 10002 broadcast carries "cid-" plus her uid.
        ServiceFactory.appContext().onLoginSuccess();
        appGoesToBackground();
        getui(10002, "clientid", "cid-" + she);
        waitFor(() -> ServiceFactory.appContext().isPushCidBound());

        Notification shown = pushNewSender(she, he);
        assertEquals("来信人", shown.tickerText.toString());
        // RemoteViews.apply inflates the notification's custom layout into real views so the
        // description text can be read.
        View drawn = shown.contentView.apply(app(), new FrameLayout(app()));
        assertEquals("你好", ((TextView) drawn.findViewById(R.id.txt_push_notify_desc)).getText().toString());
        // The app context must also report 1 as the version code.
        assertEquals(1, ServiceFactory.appContext().getAppVersionCode());
    }

    /** One round of the service's /api/push poll (its connection timer's PushPresenter), two minutes after the last. */
    private static void pushPollTwoMinutesOn() throws Exception {
        // Reaches private fields by reflection: the controller's connectionTimer, its
        // notifyHandler PushPresenter and that presenter's lastCheckTime; renaming any of them
        // makes getDeclaredField throw NoSuchFieldException.
        Field timer = ServiceController.class.getDeclaredField("connectionTimer");
        timer.setAccessible(true);
        Field presenter = ConnectionTimer.class.getDeclaredField("notifyHandler");
        presenter.setAccessible(true);
        PushPresenter poll = (PushPresenter) presenter.get(timer.get(ServiceController.getInstance()));
        Field last = PushPresenter.class.getDeclaredField("lastCheckTime");
        last.setAccessible(true);
        // Backdates the last check by 120 × 1000 = 120000 ms, so checkPush runs as if two minutes
        // had passed since the previous poll.
        last.setLong(poll, System.currentTimeMillis() - 120 * 1000);
        poll.checkPush();
    }

    @Test
    public void tappingANotificationOpensTheChatWhichAPushedMessageRefreshes() throws Exception {
        LoginB him = member(1, "敲门");
        String he = login(him).getUid();
        LoginB her = member(0, "开门");
        String she = login(her).getUid();
        login(him);
        send(she, "第一句");
        login(her);
        // She is logged in and the app is in the background when the poll runs, so the poll's
        // result is expected as a status-bar notification.
        appGoesToBackground();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> {
            // The poll runs inside the condition, so each waitFor round makes one more backdated
            // request until a notification is posted.
            pushPollTwoMinutesOn();
            return !shadowOf(nm).getAllNotifications().isEmpty();
        });
        Notification shown = shadowOf(nm).getAllNotifications().get(0);

        // The notification's content intent is sent as a broadcast, and the receiver it reaches
        // must start ChatActivity with his UserStatus as "param".
        app().sendBroadcast(shadowOf(shown.contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(he, ((UserStatus) chat.getSerializableExtra("param")).getUid());

        ChatActivity open = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ListView bubbles = ((PullToRefreshListView) open.findViewById(R.id.prl_message_chat)).getRefreshableView();
        // Rows are counted without the list's header and footer views, which the wrapped adapter
        // includes.
        waitFor(() -> bubbles.getAdapter().getCount() - bubbles.getHeaderViewsCount()
                - bubbles.getFooterViewsCount() == 1);
        login(him);
        send(she, "第二句");
        login(her);
        // The pushed entry mirrors the message just sent, with model "message", his uid as sender
        // and hers as receiver; the open chat must grow to two bubbles.
        PushEntryB pushed = new PushEntryB();
        pushed.model = "message";
        pushed.message = new ChatMsg();
        pushed.message.setSender_uid(he);
        pushed.message.receiver_uid = she;
        pushed.message.setContent("第二句");
        getui(10001, "payload", new Gson().toJson(pushed).getBytes("UTF-8"));
        waitFor(() -> bubbles.getAdapter().getCount() - bubbles.getHeaderViewsCount()
                - bubbles.getFooterViewsCount() == 2);
    }

    /** Runs the service command of that type the app asked for (Robolectric only records startService calls). */
    private static void runStartedService(int type) {
        Intent intent;
        do {
            // Intents of other types are discarded; if none matches, getNextStartedService returns
            // null and getIntExtra throws NullPointerException.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent.getIntExtra("type", -1) != type);
        runService(intent);
    }

    /** The update dialog as LoginPresenter shows it for an old version, and a tap on its update button. */
    private static void updateFrom(String url) {
        SoftVersionP version = new SoftVersionP();
        // The version is "2.0" and carries exactly one download address; the tap on the update
        // button records a type-2 service command, which is then run.
        version.setVersion("2.0");
        version.setSofts(new ArrayList<String>(Collections.singletonList(url)));
        DialogHelper.getInstance().showUpdateTipDialog(ServiceFactory.appContext(), version);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_tip_update).performClick();
        runStartedService(2);
    }

    @Test
    public void updateDownloadsWithProgressThenPromptsTheInstall() throws Exception {
        login(member(1, "升级"));
        // The test server reports release 2.0 so the settings check finds an update; the finally
        // block resets it to null.
        server.setRelease("2.0");
        // as on Android 7 and newer for this target: a file:// address handed to another app throws
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            // Tapping the update row in settings must bring up the update tip dialog with its
            // update button.
            UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
            settings.findViewById(R.id.setting_layout_update).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_tip_update) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_tip_update).performClick();
            runStartedService(2);
            // one main-looper task at a time, to see the progress notification before the install prompt removes it
            NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            // The deadline is 10000 ms; when the looper is idle nothing has been posted yet, so
            // the loop sleeps 10 ms instead of running a task.
            for (long end = System.currentTimeMillis() + 10000; shadowOf(nm).getAllNotifications().isEmpty(); ) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(10);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
            View drawn = shadowOf(nm).getAllNotifications().get(0).contentView.apply(app(), new FrameLayout(app()));
            // The first notification seen must already show progress 100.
            assertEquals(100, ((ProgressBar) drawn.findViewById(R.id.pgb_update_notification)).getProgress());
            // A one-element array carries the intent out of the lambda, which may only capture
            // effectively final locals.
            Intent[] install = {null};
            waitFor(() -> (install[0] = nextStarted()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // read() returns -1 only at the end of the stream, so a result of 0 or more proves the
            // content address opens and the file has at least one byte.
            assertTrue(app().getContentResolver().openInputStream(install[0].getData()).read() >= 0);
        } finally {
            // The StrictMode switch and the release are restored even when an assertion fails, so
            // later tests run without them.
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            server.setRelease(null);
        }
    }

    /** A failed download must leave the download queue, or the same update can never be fetched again. */
    @Test
    public void aFailedUpdateDownloadCanBeTriedAgain() throws Exception {
        login(member(1, "重试"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The test server has no file at this path, so the download fails.
        String missing = server.url() + "/files/none/app.apk";
        updateFrom(missing);
        SoftVersionP forced = new SoftVersionP();
        forced.setSofts(new ArrayList<String>(Collections.singletonList(missing)));
        forced.setForce_update(true);
        String fail = app().getString(R.string.update_fail);
        // Up to 20 rounds 200 ms apart, about 4 s, re-show the forced download dialog until the
        // latest toast is update_fail.
        for (int i = 0; i < 20 && !fail.equals(ShadowToast.getTextOfLatestToast()); i++) {
            DialogHelper.getInstance().showDownloadDialog(ServiceFactory.appContext(), forced);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        // After the failure the download dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverAdsShowAsBannersAndAsTheNextSplash() throws Exception {
        login(member(1, "看广告"));
        UserMainActivity me = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        // At this point the profile screen's ad widget must be hidden; the home tab and a details
        // page must then show theirs once the ads are fetched.
        assertEquals(View.GONE, me.findViewById(R.id.widget_ad).getVisibility());
        View home = main().getCurrentActivity().findViewById(R.id.widget_ad);
        waitFor(() -> home.getVisibility() == View.VISIBLE);
        UserStatus seed1 = new UserStatus();
        seed1.setUid("100001");
        View detailAd = Robolectric.buildActivity(DetailsActivity.class, new Intent(app(), DetailsActivity.class)
                .putExtra("param", seed1)).setup().get().findViewById(R.id.widget_ad);
        waitFor(() -> detailAd.getVisibility() == View.VISIBLE);

        // the splash caches the server's splash ad; the next start shows it for its show time
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        // The first splash run must store the splash ad under "splash ad key" in PrefsStore.
        waitFor(() -> !TextUtils.isEmpty(PrefsStore.getInstance().getString("splash ad key")));
        first.destroy();
        ViewGroup splash = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.widget_splash);
        // The ad image is the last child of the splash container and must already hold a drawable.
        ImageView ad = (ImageView) splash.getChildAt(splash.getChildCount() - 1);
        assertTrue(ad.getDrawable() != null);
        // No activity may start within 2000 ms, but one must have started by 3500 ms, so the ad's
        // show time falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(null, nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(nextStarted() != null);

        me = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        View banner = me.findViewById(R.id.widget_ad);
        // Built again after the ads were fetched, the profile screen shows its banner at once,
        // with one page that opens WebActivity when tapped.
        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewPager pager = (ViewPager) banner.findViewById(R.id.hot_carousel_pager);
        assertEquals(1, pager.getAdapter().getCount());
        // The looper is idled so the pager has created its page view before getChildAt(0).
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void linksInChatTextRouteBySchemes() throws Exception {
        // seed2 logs in to read the chat with uid "0", whose first bubble carries text with links.
        login("seed2", "123456");
        UserStatus system = new UserStatus();
        system.setUid("0");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("param", system)).setup().get();
        ListView bubbles = ((PullToRefreshListView) chat.findViewById(R.id.prl_message_chat)).getRefreshableView();
        waitFor(() -> bubbles.getAdapter().getCount() - bubbles.getHeaderViewsCount() - bubbles.getFooterViewsCount() > 0);
        TextView welcome = (TextView) bubbles.getAdapter().getView(bubbles.getHeaderViewsCount(), null, bubbles)
                .findViewById(R.id.txt_message_chat_content);
        // The bubble text is a Spanned holding LinkSpan objects, and the first one must open
        // UserInfoActivity.
        LinkSpan[] links = ((Spanned) welcome.getText()).getSpans(0, welcome.length(), LinkSpan.class);
        links[0].onClick(welcome);
        assertEquals(UserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        String he = login(member(1, "链接")).getUid();
        TextView text = new TextView(app());
        new LinkSpan("yf://100600/100603/" + he).onClick(text);
        Intent detail = nextStarted();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(he, ((UserStatus) detail.getSerializableExtra("param")).getUid());

        String host = server.url().substring("http://".length());
        new LinkSpan("browser://" + host + "/m/about").onClick(text);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/m/about", browser.getDataString());

        new LinkSpan("apk://" + host + "/img/game.png").onClick(text);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);

        // a downloaded file that opens when done goes to another app by a content address, as Android 7 and newer need
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            new LinkSpan("yf://200100/200102/" + URLEncoder.encode(server.url() + "/img/u2.png", "utf-8")).onClick(text);
            Intent[] open = {null};
            waitFor(() -> (open[0] = nextStarted()) != null);
            assertEquals("image/png", open[0].getType());
            assertTrue(app().getContentResolver().openInputStream(open[0].getData()).read() >= 0);
        } finally {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        }
    }

    @Test
    public void locationFixCentresTheRadarMap() throws Exception {
        // The property holds two comma-separated numbers, and the map address must carry them in
        // reverse order: 39.91,116.40 becomes center=116.4,39.91, with the trailing zero dropped.
        System.setProperty("dalvenia.location", "39.91,116.40");
        try {
            login(member(0, "定位"));
            // The service gets the connection command with back = false before the nearby screen
            // opens.
            runService(connection(false));
            shadowOf(Looper.getMainLooper()).idle();
            ImageLoader.getInstance().pause(); // the map stays loading, so its address can be read whatever the timing
            NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
            String map = ImageLoader.getInstance().getLoadingUriForView((ImageView) nearby.findViewById(R.id.iv_map));
            // The trailing "&" makes the match end where the center parameter ends.
            assertTrue(map.contains("center=116.4,39.91&"));
        } finally {
            ImageLoader.getInstance().resume();
            System.clearProperty("dalvenia.location");
        }
    }

    @Test
    public void lostNetworkOffersRetryAndPollsUntilItIsBack() throws Exception {
        String he = login(member(1, "断网")).getUid();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // Clearing the active network makes checks such as AppUtil.isNetworkAvailable report
        // false; the saved Wi-Fi info is put back later.
        shadowOf(cm).setActiveNetworkInfo(null);
        // with the network gone nothing answers at the server's address
        Field address = UserManager.class.getDeclaredField("serverUrl");
        // The private serverUrl field is set by reflection to an address where nothing answers, so
        // requests to the server fail.
        address.setAccessible(true);
        address.set(UserManager.getInstance(), "http://127.0.0.1:9");
        UserStatus form = new UserStatus();
        form.setUid(he);
        Intent open = new Intent(app(), DetailsActivity.class).putExtra("param", form);
        Robolectric.buildActivity(DetailsActivity.class, open).setup();
        // Opening a details page offline must show an AlertDialog with the net_unable message, and
        // its positive button then toasts net_unable_opening_net.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.net_unable), shadowOf(retry).getMessage().toString());
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.net_unable_opening_net), toastText());

        shadowOf(cm).setActiveNetworkInfo(wifi);
        // After the network returns, 1200 ms of main-looper time must be enough for the app's
        // check to toast net_unable_open_net_success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(app().getString(R.string.net_unable_open_net_success), toastText());
    }
}
