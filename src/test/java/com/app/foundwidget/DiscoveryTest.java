/*
 * Robolectric tests of the discovery screens: found-tab tiles, online, nearby and shake search,
 * bottles, profile actions, the photo viewer and the like, visitor and follower lists. Each test
 * signs in seeded accounts, prepares server data through ServiceFactory.api(), starts real
 * activities and drives their views. Navigation is read as the next activity started from the
 * current page's shadow, and the target user from its "param" extra. Loads are awaited with
 * waitFor, or with runClockUntil where a screen uses main-looper timers. Later calls act for the
 * last signed-in account, so the order of signIn calls decides who follows, visits or greets whom.
 */
package com.app.foundwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.PhotoActivity;
import com.app.model.UserManager;
import com.app.model.entity.IndexedUser;
import com.app.model.entity.UserStatus;
import com.app.model.net.HttpProgress;
import com.app.model.protocol.AblumUploadResultP;
import com.app.model.protocol.BottleP;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.VisitorsP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.net.ServiceFactory;
import com.dalvenia.main.AppTestCase;
import com.dalvenia.main.R;
import com.dalvenia.main.activity.BottleActivity;
import com.dalvenia.main.activity.BottleGetterActivity;
import com.dalvenia.main.activity.ChatActivity;
import com.dalvenia.main.activity.ConcernedActivity;
import com.dalvenia.main.activity.DetailsActivity;
import com.dalvenia.main.activity.FoundActivity;
import com.dalvenia.main.activity.GiftReceiveActivity;
import com.dalvenia.main.activity.GiftShopActivity;
import com.dalvenia.main.activity.LikeMeActivity;
import com.dalvenia.main.activity.LikedActivity;
import com.dalvenia.main.activity.MyConcernedActivity;
import com.dalvenia.main.activity.NearbyActivity;
import com.dalvenia.main.activity.OnlineActivity;
import com.dalvenia.main.activity.ShakeActivity;
import com.dalvenia.main.activity.UserreportActivity;
import com.dalvenia.main.activity.VisitorActivity;
import com.dalvenia.main.activity.WebActivity;
import com.dalvenia.main.activity.YFSplashActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The tests rely on fixed abilities per account: seed1, seed9, seed13 and seed21 open VIP-only
 * content, while seed2, seed4 and seed12 get the VIP prompt.
 */
public class DiscoveryTest extends AppTestCase {

    /**
     * Every seed account shares the password 123456; the reply from the inherited login is
     * returned so callers can take its uid.
     */
    private static UserDetailP signIn(String name) throws Exception {
        return login(name, "123456");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create and resume and makes the activity visible, so
        // its views exist and its listeners are set before the test touches them; a null intent
        // gets Robolectric's default one.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a view and returns the activity the click started (null when none). */
    private static Intent clickOpens(Activity a, View v) {
        v.performClick();
        // Idling the main looper runs work that the click posted, so a start that is posted rather
        // than made inline is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // reported once and a later call sees the next one or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Class<?> target(Intent i) {
        // A null intent yields null instead of throwing, so a click that started nothing can still
        // be compared.
        return i == null ? null : shadowOf(i).getIntentClass();
    }

    /** What the navigator opens while {@code from} is the current page. */
    private static Intent navigate(Activity from, Runnable opener) {
        // The looper is not idled here, so only an activity started during the run itself is
        // reported.
        opener.run();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Lets the main looper's clock run until the condition holds (timers of the radar and the shake). */
    private static void runClockUntil(Callable<Boolean> condition) throws Exception {
        // Runs at most 100 rounds, each advancing the main looper's clock by 500 ms and sleeping
        // 20 ms of real time, so timers up to 50 s of simulated time can fire. The condition is
        // checked once more at the end, and false fails with "timed out waiting".
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }

    /** Row/cell {@code pos} of a pull-to-refresh list or grid, built by the screen's own adapter. */
    private static View item(PullToRefreshBase<? extends AbsListView> ptr, int pos) {
        AbsListView list = ptr.getRefreshableView();
        // A ListView's adapter positions count header rows first, so with one header pos 0 reads
        // adapter position 1; grids have no headers.
        int headers = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        // A null convertView makes the adapter build a fresh view for that position, not the one
        // on screen.
        return list.getAdapter().getView(headers + pos, null, list);
    }

    private static int count(PullToRefreshBase<? extends AbsListView> ptr) {
        AbsListView list = ptr.getRefreshableView();
        // Returns zero until the screen installs its adapter, so waitFor(count > 0) can poll
        // before the first load.
        if (list.getAdapter() == null) {
            return 0;
        }
        // A ListView's adapter count includes its header and footer rows; for example, 12 entries
        // with one header and one footer give 10 data rows.
        int extra = list instanceof android.widget.ListView
                ? ((android.widget.ListView) list).getHeaderViewsCount() + ((android.widget.ListView) list).getFooterViewsCount() : 0;
        return list.getAdapter().getCount() - extra;
    }

    private static UserStatus profileForm(String uid) {
        UserStatus form = new UserStatus();
        form.setUid(uid);
        // Status true is what AppNavigator.openUserPage sends to DetailsActivity rather than
        // ChatActivity.
        form.setStatus(true);
        return form;
    }

    private static Intent intentWith(Class<?> cls, java.io.Serializable param) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (param != null) {
            // "param" is the same extra the tests read back from started intents; a null param
            // leaves the intent without it.
            i.putExtra("param", param);
        }
        return i;
    }

    private static void follow(String uid) throws Exception {
        GeneralResultP r = call(cb -> ServiceFactory.api().followUser(uid, cb));
        // When the follow returns a non-zero error, the server's error reason becomes the failure
        // message.
        assertEquals(r.getError_reason(), 0, r.getError());
    }

    private static void assertVipPromptOpensProducts(Activity a) throws Exception {
        // The VIP prompt is recognised as the latest showing dialog that holds btn_pay_ok. Its
        // button must then start WebActivity, and that click consumes the started intent.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_ok) != null);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals(WebActivity.class, target(clickOpens(a, vip.findViewById(R.id.btn_pay_ok))));
    }

    /** The found tab's tiles open their screens, directly or through the navigator. */
    @Test
    public void foundTilesOpenTheirScreens() throws Exception {
        // seed1 has the online-search ability, so the last tile opens the list instead of the
        // prompt.
        signIn("seed1");
        FoundActivity found = start(FoundActivity.class, null);
        assertEquals(ShakeActivity.class, target(clickOpens(found, found.findViewById(R.id.layout_shake))));
        assertEquals(BottleGetterActivity.class, target(clickOpens(found, found.findViewById(R.id.layout_follbottle))));
        assertEquals(GiftReceiveActivity.class, target(clickOpens(found, found.findViewById(R.id.layout_gift))));
        assertEquals(YFSplashActivity.class, target(clickOpens(found, found.findViewById(R.id.layout_yfzs))));
        assertEquals(NearbyActivity.class, target(clickOpens(found, found.findViewById(R.id.layout_nearbody))));
        assertEquals(ConcernedActivity.class, target(clickOpens(found, found.findViewById(R.id.layout_whocare))));
        assertEquals(VisitorActivity.class, target(clickOpens(found, found.findViewById(R.id.layout_whosee))));
        assertEquals(MyConcernedActivity.class, target(clickOpens(found, found.findViewById(R.id.layout_icare))));
        // This tile starts its page only after an asynchronous step, so the test waits with
        // peekNextStartedActivity, which leaves the intent in place for the read below.
        found.findViewById(R.id.layout_searchonline).performClick();
        waitFor(() -> shadowOf(found).peekNextStartedActivity() != null);
        assertEquals(OnlineActivity.class, target(shadowOf(found).getNextStartedActivity()));
    }

    /** Searching online users needs the ability; without it the VIP prompt opens. */
    @Test
    public void onlineSearchWithoutTheAbilityOpensTheVipPrompt() throws Exception {
        // seed2 lacks the online-search ability.
        signIn("seed2");
        FoundActivity found = start(FoundActivity.class, null);
        found.findViewById(R.id.layout_searchonline).performClick();
        assertVipPromptOpensProducts(found);
        // The prompt helper has already taken the WebActivity intent, so null here shows that
        // OnlineActivity never started.
        assertEquals(null, shadowOf(found).getNextStartedActivity());
    }

    /** The online list loads; a greeting is sent (greeted today); a row opens the profile. */
    @Test
    public void onlineUsersCanBeGreetedAndOpened() throws Exception {
        signIn("seed1");
        OnlineActivity online = start(OnlineActivity.class, null);
        PullToRefreshBase<? extends AbsListView> list = online.findViewById(R.id.prl_souyuan);
        waitFor(() -> count(list) > 0);
        // A successful load keeps the network error panel hidden.
        assertEquals(View.GONE, online.findViewById(R.id.network_error).getVisibility());
        View row = item(list, 0);
        TextView greet = row.findViewById(R.id.btn_online_greet);
        // Each greet button carries its user's uid as its tag.
        String uid = (String) greet.getTag();
        greet.performClick();
        waitFor(() -> toast() != null);
        // The greeting is checked three ways: a toast, the API's greeted-today record and the
        // button's new text.
        assertTrue(ServiceFactory.api().isGreetedToday(uid));
        assertEquals(online.getString(R.string.souyuan_greeted), greet.getText().toString());
        // Clicking the whole row opens the profile of the user the button greeted.
        Intent opened = clickOpens(online, row);
        assertEquals(DetailsActivity.class, target(opened));
        assertEquals(uid, ((UserStatus) opened.getSerializableExtra("param")).getUid());

        // without network the list fails: the retry panel shows and its button opens the network settings
        ConnectivityManager cm = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the reported network and the server address are removed: the private serverUrl
        // field of the UserManager singleton is set by reflection to a local address, so the next
        // page's list load fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        java.lang.reflect.Field address = UserManager.class.getDeclaredField("serverUrl");
        address.setAccessible(true);
        address.set(UserManager.getInstance(), "http://127.0.0.1:9");
        // A new page is started because the first one has already finished its load.
        OnlineActivity offline = start(OnlineActivity.class, null);
        View panel = offline.findViewById(R.id.network_error);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // The retry panel's button starts the system wireless settings action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                clickOpens(offline, panel.findViewById(R.id.btn_network_error)).getAction());
    }

    /** The radar shows nearby avatars; tapping one shows the card whose ring button greets. */
    @Test
    public void nearbyRadarShowsUsersAndGreets() throws Exception {
        signIn("seed3");
        NearbyActivity nearby = start(NearbyActivity.class, null);
        // A one-element array lets the lambda hand out the avatar it finds, since captured locals
        // must be effectively final.
        View[] avatar = {null};
        // The radar has five avatar slots, and a slot counts as filled once it is visible and
        // tagged with a uid.
        int[] ids = {R.id.cimg_nearby1, R.id.cimg_nearby2, R.id.cimg_nearby3, R.id.cimg_nearby4, R.id.cimg_nearby5};
        // Avatars appear on the radar's timers, so the clock must be advanced rather than simply
        // waited on.
        runClockUntil(() -> {
            for (int id : ids) {
                if (nearby.findViewById(id).getTag() != null && nearby.findViewById(id).getVisibility() == View.VISIBLE) {
                    avatar[0] = nearby.findViewById(id);
                    return true;
                }
            }
            return false;
        });
        String uid = (String) avatar[0].getTag();
        avatar[0].performClick();
        // The card shows on the click itself, with no wait.
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.nearby_linearlayout_userdetail).getVisibility());
        nearby.findViewById(R.id.img_nearby_user_ring).performClick();
        waitFor(() -> ServiceFactory.api().isGreetedToday(uid));
        waitFor(() -> toast() != null);
        // Only the end of the toast is fixed, which leaves room for text before the success
        // message.
        assertTrue(toast().endsWith(nearby.getString(R.string.app_great_success_first)));
    }

    /** A shake fetches a user; the pop-up opens the card whose ring button greets. */
    @Test
    public void shakeFindsAUserToGreet() throws Exception {
        signIn("seed5");
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sm);
        // The accelerometer is added before the activity starts so that getDefaultSensor finds one
        // when the page looks it up.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeActivity shake = start(ShakeActivity.class, null);
        // A single reading with a large x-axis value is sent to every listener registered with the
        // shadow sensor manager.
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {20f, 0f, 9.8f}).setTimestamp(1L).build();
        sensors.sendSensorEventToListeners(event);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The fetched user appears in a popup window after the shake's timers run.
        runClockUntil(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        View pop = app.getLatestPopupWindow().getContentView();
        assertFalse(((TextView) pop.findViewById(R.id.shake_tv_username)).getText().toString().isEmpty());
        // Tapping the popup opens the user card on the shake page, and that card's ring button
        // sends the greeting.
        pop.findViewById(R.id.shake_popview_linear).performClick();
        assertEquals(View.VISIBLE, shake.findViewById(R.id.nearby_linearlayout_userdetail).getVisibility());
        shake.findViewById(R.id.nearby_user_imageview_ring).performClick();
        waitFor(() -> toast() != null);
        assertEquals("打招呼成功", toast());
    }

    /** Picking up a bottle opens the chat with its sender, cached with the bottle's message. */
    @Test
    public void pickedUpBottleOpensItsSender() throws Exception {
        // seed14 throws a bottle first so that one is in the sea when seed6 picks up.
        String thrower = signIn("seed14").getUid();
        BottleP bottle = new BottleP();
        bottle.setContent("海上漂来的问候");
        // An anonymous HttpProgress with no overrides is passed for the progress callbacks.
        BottleP thrown = call(cb -> ServiceFactory.api().uploadBottle(bottle, new HttpProgress() {
        }, cb));
        assertEquals(0, thrown.getError());
        signIn("seed6");
        BottleGetterActivity getter = start(BottleGetterActivity.class, null);
        getter.findViewById(R.id.btn_bottle_getter).performClick();
        // The pick-up runs on main-looper timers before the chat page starts.
        runClockUntil(() -> shadowOf(getter).peekNextStartedActivity() != null);
        Intent chat = shadowOf(getter).getNextStartedActivity();
        assertEquals(ChatActivity.class, target(chat));
        String from = ((UserStatus) chat.getSerializableExtra("param")).getUid();
        // The sender is cached in the app context under its uid, with a nickname and, for seed14's
        // bottle, the message text.
        MessageUserB sender = ServiceFactory.appContext().getTempData(from, false);
        assertEquals(from, sender.getUid());
        assertFalse(sender.getNickname().isEmpty());
        // The bottle picked may have been thrown by another account, so the text is compared only
        // when the sender is seed14.
        if (from.equals(thrower)) {
            assertEquals("海上漂来的问候", sender.getContent());
        }
    }

    /** The getter's throw button opens the bottle page; a written bottle is sent and the page closes. */
    @Test
    public void writtenBottleIsThrown() throws Exception {
        signIn("seed16");
        BottleGetterActivity getter = start(BottleGetterActivity.class, null);
        // The throw button opens the bottle page synchronously.
        Intent open = clickOpens(getter, getter.findViewById(R.id.btn_bottle_ren));
        assertEquals(BottleActivity.class, target(open));
        // Starting the bottle page with the intent it was opened with keeps any extras the getter
        // put in it.
        BottleActivity page = start(BottleActivity.class, open);
        ((EditText) page.findViewById(R.id.edit_write_bottle)).setText("今晚的月亮很圆");
        page.findViewById(R.id.btn_face_moji_send).performClick();
        // Sending closes the page; waitFor polls isFinishing until that happens.
        waitFor(page::isFinishing);
        assertEquals("瓶子已经扔进大海", toast());
        // A different account then pulls from the sea and must get a message, though not
        // necessarily this one.
        signIn("seed8");
        com.app.model.protocol.BottleGetterP got = call(cb -> ServiceFactory.api().getBottles(cb));
        assertNotNull(got.getMessage());
    }

    /** The profile loads and records a visit; greet, follow, block, gift, chat and report act. */
    @Test
    public void profileActions() throws Exception {
        UserDetailP owner = signIn("seed24");
        String viewed = owner.getUid();
        owner.setQq("12345678");
        // The explicit type argument fixes T, because the result is not assigned and nothing else
        // would give the callback its type.
        this.<UserDetailP>call(cb -> ServiceFactory.api().saveUserDetailAsync(owner, cb));
        signIn("seed1");
        // seed1 is a VIP, so the saved QQ number is shown in full.
        DetailsActivity vip = start(DetailsActivity.class, intentWith(DetailsActivity.class, profileForm(viewed)));
        waitFor(() -> ((TextView) vip.findViewById(R.id.txt_name)).getText().length() > 0);
        assertEquals("a VIP member sees the QQ", "12345678",
                ((TextView) vip.findViewById(R.id.txt_details_contact_qq)).getText().toString());
        // seed6, who is not a VIP, opens the same profile, and this visit is what seed24's visitor
        // list must show below.
        String me = signIn("seed6").getUid();
        DetailsActivity details = start(DetailsActivity.class, intentWith(DetailsActivity.class, profileForm(viewed)));
        waitFor(() -> ((TextView) details.findViewById(R.id.txt_name)).getText().length() > 0);
        assertEquals(View.GONE, details.findViewById(R.id.btn_detail_next).getVisibility());
        // Tapping the online notice shows the VIP dialog, whose power text is the online-only
        // string.
        details.findViewById(R.id.txt_search_vip).performClick();
        assertEquals("only VIP members see who is online", details.getString(R.string.nearby_pay_online_details),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_vipserver_power)).getText().toString());
        // The test switches to seed24 to read the visitors, then signs in seed6 again so the
        // still-open profile acts as seed6.
        signIn("seed24");
        VisitorsP visitors = call(cb -> ServiceFactory.api().getVisitors(null, cb));
        assertTrue(visitors.getList().stream().anyMatch(v -> v.getUid().equals(me)));
        signIn("seed6");

        details.findViewById(R.id.btn_detail_greet).performClick();
        // The greet button records the greeting through the API, and waitFor polls for that
        // record.
        waitFor(() -> ServiceFactory.api().isGreetedToday(viewed));

        // Clearing the shown toasts keeps an earlier toast from satisfying the wait before the
        // follow's own toast appears.
        ShadowToast.reset();
        details.findViewById(R.id.btn_detail_follow).performClick();
        waitFor(() -> toast() != null);
        assertEquals("关注成功", toast());
        // The follow is also confirmed on the server, in seed6's following list.
        FollowersP mine = call(cb -> ServiceFactory.api().getFollowing(null, cb));
        assertTrue(mine.getList().stream().anyMatch(f -> f.getUid().equals(viewed)));

        // The gift, report and chat buttons each start their page straight away.
        assertEquals(GiftShopActivity.class, target(clickOpens(details, details.findViewById(R.id.btn_gift))));
        assertEquals(UserreportActivity.class, target(clickOpens(details, details.findViewById(R.id.btn_details_report))));
        assertEquals(ChatActivity.class, target(clickOpens(details, details.findViewById(R.id.btn_details_chat))));

        ShadowToast.reset();
        // Blocking is done last, after every action checked above.
        details.findViewById(R.id.btn_details_black).performClick();
        waitFor(() -> toast() != null);
        assertEquals("已加入黑名单", toast());

    }

    /** Tapping a profile photo opens the viewer at that photo; swiping pages through the album. */
    @Test
    public void photoViewerPagesThroughTheAlbum() throws Exception {
        // The same small temp file is uploaded twice so that seed23's album holds two photos for
        // the pager.
        File img = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        String owner = signIn("seed23").getUid();
        for (int i = 0; i < 2; i++) {
            AblumUploadResultP up = call(cb -> ServiceFactory.api().uploadAlbumPhoto(img.getPath(), cb,
                    new HttpProgress() {
                    }));
            assertEquals(0, up.getError());
        }
        signIn("seed4");
        DetailsActivity details = start(DetailsActivity.class, intentWith(DetailsActivity.class, profileForm(owner)));
        ViewPager photos = details.findViewById(R.id.vp_photo_page);
        // The pager fills only after the profile's photos load.
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
        // instantiateItem builds the second page directly, without swiping to it.
        View page = (View) photos.getAdapter().instantiateItem(photos, 1);
        Intent open = clickOpens(details, page.findViewById(R.id.iv_pic_item));
        assertEquals(PhotoActivity.class, target(open));
        // The viewer opens at the tapped photo, which is index 1 for the second page.
        assertEquals(1, ((IndexedUser) open.getSerializableExtra("param")).getIndex());

        PhotoActivity viewer = start(PhotoActivity.class, open);
        TextView title = viewer.findViewById(R.id.txt_top_center);
        // The title is the position plus one over the count: index 1 of 2 reads 2/2, and moving to
        // item 0 gives 1/2.
        assertEquals("2/2", title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.vp_wdiget_photo_page)).setCurrentItem(0);
        assertEquals("1/2", title.getText().toString());
    }

    /** Who liked me, opened by the navigator; a VIP viewer's tap on an avatar opens the profile. */
    @Test
    public void whoLikedMeOpensProfiles() throws Exception {
        // The uids are taken first; then seed17 follows seed9, and seed9 signs in again to view
        // the result.
        String fan = signIn("seed17").getUid();
        String me = signIn("seed9").getUid();
        signIn("seed17");
        follow(me);
        signIn("seed9");
        FoundActivity from = start(FoundActivity.class, null);
        // The found page was the last one started, so the intent the navigator starts is read from
        // its shadow.
        Intent open = navigate(from, () -> ServiceFactory.appContext().getNavigator().openLikeMe());
        assertEquals(LikeMeActivity.class, target(open));
        LikeMeActivity likeMe = start(LikeMeActivity.class, open);
        PullToRefreshBase<? extends AbsListView> grid = likeMe.findViewById(R.id.prl_gridview_likeme);
        waitFor(() -> count(grid) > 0);
        View cell = item(grid, 0);
        // seed9 has the ability, so the cell shows no lock and the avatar tap opens the fan's
        // profile.
        assertEquals(View.GONE, cell.findViewById(R.id.iv_center_lock).getVisibility());
        Intent profile = clickOpens(likeMe, cell.findViewById(R.id.civ_item_avatar));
        assertEquals(DetailsActivity.class, target(profile));
        assertEquals(fan, ((UserStatus) profile.getSerializableExtra("param")).getUid());
    }

    /** A viewer without the ability sees locked entries whose tap opens the VIP prompt. */
    @Test
    public void lockedEntriesOpenTheVipPrompt() throws Exception {
        // seed19 both follows seed4 and opens seed4's details, which gives seed4 an entry in the
        // liked-me list and the visitor list.
        String me = signIn("seed4").getUid();
        signIn("seed19");
        follow(me);
        UserDetailP visited = call(cb -> ServiceFactory.api().getUserDetail(me, cb));
        assertEquals(me, visited.getUid());
        signIn("seed4");
        LikeMeActivity likeMe = start(LikeMeActivity.class, null);
        PullToRefreshBase<? extends AbsListView> grid = likeMe.findViewById(R.id.prl_gridview_likeme);
        waitFor(() -> count(grid) > 0);
        View cell = item(grid, 0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_center_lock).getVisibility());
        // A locked tap starts no activity, and the prompt appears instead.
        assertEquals(null, clickOpens(likeMe, cell.findViewById(R.id.civ_item_avatar)));
        assertVipPromptOpensProducts(likeMe);

        VisitorActivity visitors = start(VisitorActivity.class, null);
        // The visitor page reuses the liked-me grid id and the same lock behaviour.
        PullToRefreshBase<? extends AbsListView> seen = visitors.findViewById(R.id.prl_gridview_likeme);
        waitFor(() -> count(seen) > 0);
        View visitor = item(seen, 0);
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.iv_center_lock).getVisibility());
        assertEquals(null, clickOpens(visitors, visitor.findViewById(R.id.civ_item_avatar)));
        assertVipPromptOpensProducts(visitors);
    }

    /** The people I liked, opened by the navigator; a tap opens the profile. */
    @Test
    public void peopleILikedOpenProfiles() throws Exception {
        String liked = signIn("seed23").getUid();
        signIn("seed10");
        follow(liked);
        FoundActivity from = start(FoundActivity.class, null);
        Intent open = navigate(from, () -> ServiceFactory.appContext().getNavigator().openILike());
        assertEquals(LikedActivity.class, target(open));
        LikedActivity likedPage = start(LikedActivity.class, open);
        PullToRefreshBase<? extends AbsListView> grid = likedPage.findViewById(R.id.prl_gridview_likeme);
        waitFor(() -> count(grid) > 0);
        Intent profile = clickOpens(likedPage, item(grid, 0).findViewById(R.id.civ_item_avatar));
        assertEquals(DetailsActivity.class, target(profile));
        assertEquals(liked, ((UserStatus) profile.getSerializableExtra("param")).getUid());
    }

    /** Visitors, opened from the found tab; a VIP viewer's tap opens the visitor's profile. */
    @Test
    public void visitorsOpenProfiles() throws Exception {
        String me = signIn("seed13").getUid();
        // seed11 reading seed13's details records seed11 as a visitor.
        String visitor = signIn("seed11").getUid();
        UserDetailP visited = call(cb -> ServiceFactory.api().getUserDetail(me, cb));
        assertEquals(me, visited.getUid());
        signIn("seed13");
        FoundActivity found = start(FoundActivity.class, null);
        Intent open = clickOpens(found, found.findViewById(R.id.layout_whosee));
        VisitorActivity visitors = start(VisitorActivity.class, open);
        PullToRefreshBase<? extends AbsListView> grid = visitors.findViewById(R.id.prl_gridview_likeme);
        waitFor(() -> count(grid) > 0);
        View cell = item(grid, 0);
        // seed13 has the ability, so the entries are unlocked.
        assertEquals(View.GONE, cell.findViewById(R.id.iv_center_lock).getVisibility());
        Intent profile = clickOpens(visitors, cell.findViewById(R.id.civ_item_avatar));
        assertEquals(DetailsActivity.class, target(profile));
        assertEquals(visitor, ((UserStatus) profile.getSerializableExtra("param")).getUid());
    }

    /** Who follows me, from the found tab: VIPs get the list (tap opens the profile), others the VIP offer. */
    @Test
    public void whoFollowsMe() throws Exception {
        String vip = signIn("seed21").getUid();
        String other = signIn("seed12").getUid();
        // seed3 follows both seed21 and seed12, so each of them has a follower to show.
        String fan = signIn("seed3").getUid();
        follow(vip);
        follow(other);
        signIn("seed21");
        FoundActivity found = start(FoundActivity.class, null);
        Intent open = clickOpens(found, found.findViewById(R.id.layout_whocare));
        ConcernedActivity concerned = start(ConcernedActivity.class, open);
        PullToRefreshBase<? extends AbsListView> list = concerned.findViewById(R.id.listview_concerned);
        waitFor(() -> count(list) > 0);
        // Rows of this list are clicked whole, and the first row is seed3.
        Intent profile = clickOpens(concerned, item(list, 0));
        assertEquals(DetailsActivity.class, target(profile));
        assertEquals(fan, ((UserStatus) profile.getSerializableExtra("param")).getUid());
        // The inherited pullUp asks for more; with no more followers the page toasts the
        // no-more-data text.
        pullUp(list);
        waitFor(() -> concerned.getString(R.string.txt_nodate_more).equals(toast()));

        signIn("seed12");
        // seed12 opens the same intent without the ability: the grid still lists followers, but
        // the join-VIP button is shown and opens WebActivity.
        ConcernedActivity locked = start(ConcernedActivity.class, open);
        waitFor(() -> locked.findViewById(R.id.btn_join_vip).getVisibility() == View.VISIBLE);
        assertTrue(((android.widget.GridView) locked.findViewById(R.id.gridview_concerned)).getAdapter().getCount() > 0);
        assertEquals(WebActivity.class, target(clickOpens(locked, locked.findViewById(R.id.btn_join_vip))));
    }

    /** The people I follow, from the found tab, listed by the message widget in follows-only mode. */
    @Test
    public void peopleIFollow() throws Exception {
        String followed = signIn("seed24").getUid();
        signIn("seed11");
        follow(followed);
        FoundActivity found = start(FoundActivity.class, null);
        Intent open = clickOpens(found, found.findViewById(R.id.layout_icare));
        MyConcernedActivity mine = start(MyConcernedActivity.class, open);
        PullToRefreshBase<? extends AbsListView> list = mine.findViewById(R.id.prl_widget_message);
        waitFor(() -> count(list) > 0);
        // In this follows-only mode the message widget's group radio buttons stay hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.rdBtnGroup_widget_message_group).getVisibility());
        // The list is checked against the server's following list for seed11.
        FollowersP follows = call(cb -> ServiceFactory.api().getFollowing(null, cb));
        assertTrue(follows.getList().stream().anyMatch(f -> f.getUid().equals(followed)));
    }
}
