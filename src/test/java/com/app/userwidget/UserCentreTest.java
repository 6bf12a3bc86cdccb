/*
 * Robolectric tests drive the user-centre screens against the test server from AppTestCase and
 * check the results in three places: started intents, toasts and dialogs, and the profile or album
 * data read back through ServiceFactory.api(). Each test first registers and signs in members with
 * member, and only then builds its activity, so the screen loads that session's data. next
 * consumes started intents one at a time, so the clicks in a test and the intents they start must
 * stay in the same order. pickAndCrop and assertRowsOpen are shared across tests; each web test
 * then feeds URLs and callbacks into the shadowed WebView by hand.
 */
package com.app.userwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.CropActivity;
import com.app.activity.PhotoActivity;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.entity.IndexedUser;
import com.app.model.entity.RequestForm;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.AblumUploadResultP;
import com.app.model.protocol.AlbumsP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.HonestP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.net.ServiceFactory;
import com.dalvenia.main.AppTestCase;
import com.dalvenia.main.R;
import com.dalvenia.main.RealTabs;
import com.dalvenia.main.activity.DialogActivity;
import com.dalvenia.main.activity.LikeMeActivity;
import com.dalvenia.main.activity.LikedActivity;
import com.dalvenia.main.activity.LoginActivity;
import com.dalvenia.main.activity.MainActivity;
import com.dalvenia.main.activity.UserAccountActivity;
import com.dalvenia.main.activity.UserBindPhoneActivity;
import com.dalvenia.main.activity.UserChangeNicknameActivity;
import com.dalvenia.main.activity.UserCheckIdActivity;
import com.dalvenia.main.activity.UserConditionActivity;
import com.dalvenia.main.activity.UserCreditActivity;
import com.dalvenia.main.activity.UserInfoActivity;
import com.dalvenia.main.activity.UserMainActivity;
import com.dalvenia.main.activity.UserMessageActivity;
import com.dalvenia.main.activity.UserMonologueActivity;
import com.dalvenia.main.activity.UserPhotoActivity;
import com.dalvenia.main.activity.UserSettingActivity;
import com.dalvenia.main.activity.UserreportActivity;
import com.dalvenia.main.activity.VisitorActivity;
import com.dalvenia.main.activity.WebActivity;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** User centre: me tab, profile, album, settings, account, credit, partner conditions, report, web pages, VIP. */
public class UserCentreTest extends AppTestCase {

    /** A new member, signed in as LoginPresenter does. */
    private UserDetailP member(int sex) throws Exception {
        // Registers a new account through the API; sex 1 gets the first nickname and any other
        // value the second, and the birthday is fixed.
        RegisterB reg = new RegisterB();
        reg.setSex(sex);
        reg.setNickName(sex == 1 ? "阿明" : "小芳");
        reg.setBirthday("1992-05-01");
        // The returned profile carries the uid and password that signIn reuses, so callers keep it
        // to switch back to this member later.
        UserDetailP created = call(cb -> ServiceFactory.api().register(reg, cb));
        // Registering alone does not change the session, so each member call ends with that member
        // signed in; calling it twice leaves the second one active.
        signIn(created);
        return created;
    }

    /** Signs in again as that member, as LoginPresenter does. */
    private static void signIn(UserDetailP member) throws Exception {
        // login must come before onLoginSuccess, so that the app context reacts to the session
        // just opened rather than the previous one.
        login(member.getUid(), member.getPassword());
        ServiceFactory.appContext().onLoginSuccess();
    }

    /** The signed-in member's profile as the server has it now. */
    private static UserDetailP mine() throws Exception {
        // The uid is empty, so which profile comes back depends on the current session; read it
        // only after the member under test is signed in again.
        return call(cb -> ServiceFactory.api().getUserDetail("", cb));
    }

    private static List<AlbumPhotoB> myAlbums() throws Exception {
        // The explicit type witness is needed because the lambda alone cannot fix call's result
        // type when getAlbums is chained straight onto it.
        return AppTestCase.<AlbumsP>call(cb -> ServiceFactory.api().getAlbums(cb)).getAlbums();
    }

    private static Intent next(Activity activity) throws Exception {
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] out = {null};
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen; if nothing is started, waitFor keeps polling.
        waitFor(() -> (out[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return out[0];
    }

    private static String str(int id) {
        // Tests compare against the app's own string resources, so a copy change in the resources
        // does not break them.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static File picture(String name) throws Exception {
        // The file lives in the app's cache directory; reusing a name overwrites the previous
        // picture.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The picture is 400 by 300, filled with one colour and saved as a JPEG at quality 90,
        // which gives the crop screen a real decodable image.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** Picks a picture through the activity's pick menu and crop screen, as CameraActivity runs them. */
    private static void pickAndCrop(Activity act, String name) throws Exception {
        // Precondition: the caller has just opened the pick dialog, because the latest dialog is
        // used as-is and its album button starts the pick request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_pop_album).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        // The result is delivered against the same intent that was started, so the activity's
        // result handling matches it to its pick request; the data is the picture's file Uri.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
        // Handling the pick result starts the crop screen for a result, so this second intent
        // exists only after the receiveResult above.
        Intent cropIntent = shadowOf(act).getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // The top-right button confirms the crop, which sets the result intent that is handed back
        // to the calling activity.
        crop.findViewById(R.id.btn_top_right).performClick();
        shadowOf(act).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    /** Clicks each row's view {id, screen[, web page path]} and checks what it opens. */
    private static void assertRowsOpen(Activity act, Object[][] rows) throws Exception {
        for (Object[] row : rows) {
            // Rows are clicked in table order; each click must start exactly one screen, because
            // next consumes one intent per row.
            act.findViewById((Integer) row[0]).performClick();
            Intent intent = next(act);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // A third column means the screen is a WebActivity whose RequestForm under "param"
            // must point at the server path.
            if (row.length > 2) {
                String url = ((RequestForm) intent.getSerializableExtra("param")).getUrl();
                // The path is checked as a prefix, so for "/m/help_center?" the URL must start
                // with the server address plus that path and a query string.
                assertTrue(url, url.startsWith(server.url() + row[2]));
            }
        }
    }

    // The me tab shows the counts from /api/users/profile.
    @Test
    public void meTabShowsTheCountsFromTheProfile() throws Exception {
        UserDetailP me = member(0);
        // The second member is now signed in; viewing the first member's profile and following
        // them should give one visitor and one like.
        member(1);
        AppTestCase.<UserDetailP>call(cb -> ServiceFactory.api().getUserDetail(me.getUid(), cb));
        AppTestCase.<GeneralResultP>call(cb -> ServiceFactory.api().followUser(me.getUid(), cb));
        // Switch back to the first member, so the me tab shows their counts: the test expects
        // likes 1, visitors 1, liked 0.
        signIn(me);

        UserMainActivity act = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        TextView likeMe = act.findViewById(R.id.txt_usermain_likeme);
        // The counts arrive asynchronously, so wait for the like count before reading the other
        // labels.
        waitFor(() -> likeMe.getText().toString().endsWith("1"));
        assertEquals(str(R.string.usermain_likeme_txt) + "1", likeMe.getText().toString());
        assertEquals(str(R.string.usermain_visitor_txt) + "1",
                ((TextView) act.findViewById(R.id.txt_usermain_lookme)).getText().toString());
        assertEquals(str(R.string.usermain_ilike_txt) + "0",
                ((TextView) act.findViewById(R.id.txt_usermain_ilike)).getText().toString());
        // Read after the wait above, when the profile has already been shown; it holds the free
        // member's text to compare against the VIP one.
        String free = ((TextView) act.findViewById(R.id.txt_server_log)).getText().toString();
        login("seed1", "123456"); // a VIP member
        UserMainActivity vip = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        TextView vipText = vip.findViewById(R.id.txt_server_log);
        waitFor(() -> vipText.getText().length() > 0);
        // Fails if the free text is empty or equals the VIP member's text, which would mean the
        // text does not depend on membership.
        assertFalse("the VIP text follows the member's state: " + free,
                free.isEmpty() || free.equals(vipText.getText().toString()));
    }

    // Tap the big avatar, pick from the album, crop, upload; the server keeps the new avatar.
    @Test
    public void avatarFromTheMeTabIsCroppedAndUploaded() throws Exception {
        member(1);
        UserMainActivity act = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        act.findViewById(R.id.img_usermain_bigavatar).performClick();
        pickAndCrop(act, "avatar.jpg");
        // The upload runs in the background, so the profile is polled for up to ten seconds until
        // it has an avatar.
        long end = System.currentTimeMillis() + 10000;
        UserDetailP saved;
        do {
            saved = mine();
        } while (saved.getAvatar() == null && System.currentTimeMillis() < end);
        // If the avatar never appeared, getAvatar is null here and the test fails on it; the saved
        // avatar URL must be served by the test server.
        assertTrue(saved.getAvatar().startsWith(server.url()));
    }

    // Each row of the me-tab menu opens its screen.
    @Test
    public void meTabMenuOpensEachScreen() throws Exception {
        member(0);
        UserMainActivity act = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        Object[][] rows = {
            {R.id.img_usermain_photo1, UserPhotoActivity.class},
            {R.id.img_usermain_morephoto, UserPhotoActivity.class},
            {R.id.txt_usermain_likeme, LikeMeActivity.class},
            {R.id.txt_usermain_ilike, LikedActivity.class},
            {R.id.txt_usermain_lookme, VisitorActivity.class},
            {R.id.layout_usermain_level, UserCreditActivity.class},
            {R.id.layout_usermain_info, UserInfoActivity.class},
            {R.id.layout_usermain_condition, UserConditionActivity.class},
            {R.id.layout_usermain_setting, UserSettingActivity.class},
            {R.id.layout_usermain_server, WebActivity.class, "/m/product_groups/?"},
            {R.id.layout_usermain_custcenter, WebActivity.class, "/m/help_center?"},
        };
        // The last two rows open web pages, so they carry the expected server path as a third
        // column.
        assertRowsOpen(act, rows);
    }

    // A picker changes the education, "保存" posts the profile and shows the completeness.
    @Test
    public void profileEditSavesAndShowsTheCompleteness() throws Exception {
        member(0);
        UserInfoActivity act = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A new member has no place, so the label shows the default resource text.
        assertEquals("no place yet", str(R.string.string_user_info_default),
                ((TextView) act.findViewById(R.id.txt_user_info_place)).getText().toString());
        act.findViewById(R.id.click_user_info_xueli).performClick();
        // The third choice in the education list is expected to read "本科" in the label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("本科", ((TextView) act.findViewById(R.id.txt_user_info_xueli)).getText().toString());
        // The top-right button saves, and the screen finishes after the post succeeds, so waiting
        // for isFinishing covers the network round trip.
        act.findViewById(R.id.btn_top_right).performClick();
        waitFor(act::isFinishing);
        UserDetailP saved = mine();
        assertEquals("本科", saved.getEducation());
        // The toast joins the success text, the completeness number from the saved profile and a
        // percent sign; for example a completeness of 60 ends in "60%".
        assertEquals(str(R.string.string_user_info_update_success) + saved.getIntegrity() + "%", toast());
    }

    // The info screen opens the nickname editor; the name is cut to 8 characters and saved.
    @Test
    public void nicknameIsCutToEightCharactersAndSaved() throws Exception {
        member(1);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.click_user_info_nickname).performClick();
        Intent intent = next(info);
        assertEquals(UserChangeNicknameActivity.class.getName(), intent.getComponent().getClassName());
        // The editor is built from the intent the info screen started, so it gets the same extras
        // the app would pass.
        UserChangeNicknameActivity act = Robolectric.buildActivity(UserChangeNicknameActivity.class, intent).setup().get();
        ((EditText) act.findViewById(R.id.edittxt_user_info_new_nickname)).setText("一二三四五六七八九十");
        act.findViewById(R.id.btn_user_center_info_nickname).performClick();
        waitFor(act::isFinishing);
        // Ten characters were typed and only the first eight are on the server.
        assertEquals("一二三四五六七八", mine().getNickname());
    }

    // The monologue needs 15 characters; a short one only shows the alert.
    @Test
    public void monologueNeedsFifteenCharacters() throws Exception {
        member(0);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.click_user_info_monologue).performClick();
        Intent intent = next(info);
        assertEquals(UserMonologueActivity.class.getName(), intent.getComponent().getClassName());
        UserMonologueActivity act = Robolectric.buildActivity(UserMonologueActivity.class, intent).setup().get();
        EditText text = act.findViewById(R.id.edittxt_user_info_monologue);
        // This text is 14 characters, one short of the minimum.
        text.setText("十四个字的内心独白还差一个字");
        act.findViewById(R.id.btn_user_info_monologue_save).performClick();
        // A short text only shows the alert; the screen stays open and nothing is saved.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(act.isFinishing());
        // Exactly 15 characters, the shortest length that is accepted.
        text.setText("十五个字的内心独白正好够一个字");
        act.findViewById(R.id.btn_user_info_monologue_save).performClick();
        waitFor(act::isFinishing);
        assertEquals("十五个字的内心独白正好够一个字", mine().getMonologue());
    }

    private static void longPress(GridView grid, int position) {
        // Calls the grid's long-click listener directly with a freshly built cell view, passing
        // the position also as the row id.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(position, null, grid), position, position);
    }

    // "+" adds a photo (POST /api/albums), a tap opens the viewer, a long press deletes it.
    @Test
    public void albumAddsOpensAndDeletesPhotos() throws Exception {
        member(0);
        UserPhotoActivity act = Robolectric.buildActivity(UserPhotoActivity.class).setup().get();
        GridView grid = act.findViewById(R.id.gridview);
        // A new member's grid holds only the add cell, so exactly one item is expected once
        // loading is done.
        waitFor(() -> !act.isFinishing() && grid.getAdapter().getCount() == 1);
        // Cell 0 is the add cell, so clicking it opens the pick dialog that pickAndCrop uses.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pickAndCrop(act, "album.jpg");
        // After the upload the grid has the add cell plus one photo, and the server lists one
        // album photo.
        waitFor(() -> "照片上传成功".equals(toast()) && grid.getAdapter().getCount() == 2);
        assertEquals(1, myAlbums().size());

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent viewer = next(act);
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // Grid position 1 opens the viewer at photo index 0, because the add cell shifts photos by
        // one.
        assertEquals(0, ((IndexedUser) viewer.getSerializableExtra("param")).getIndex());

        longPress(grid, 1);
        // The first entry of the long-press menu deletes the photo; the grid then shrinks back to
        // the add cell alone.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "照片已删除".equals(toast()) && grid.getAdapter().getCount() == 1);
        assertTrue(myAlbums().isEmpty());
    }

    // A failed delete is told as a toast (the photo was already removed elsewhere).
    @Test
    public void albumDeleteFailureIsShown() throws Exception {
        member(1);
        UserPhotoActivity act = Robolectric.buildActivity(UserPhotoActivity.class).setup().get();
        GridView grid = act.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pickAndCrop(act, "album.jpg");
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The only album photo is deleted through the API, so the grid still shows a photo that no
        // longer exists on the server.
        String id = myAlbums().get(0).getId();
        AppTestCase.<GeneralResultP>call(cb -> ServiceFactory.api().deleteAlbumPhoto(id, cb));
        longPress(grid, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The screen's own delete then fails, and the server's message is shown as a toast.
        waitFor(() -> "照片不存在".equals(toast()));
    }

    // The settings rows open their screens and pages; update check; logout returns to the login screen.
    @Test
    public void settingsOpenTheirScreensCheckForUpdateAndLogOut() throws Exception {
        member(1);
        UserSettingActivity act = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        Object[][] rows = {
            {R.id.setting_layout_credit, UserCreditActivity.class},
            {R.id.setting_layout_account, UserAccountActivity.class},
            {R.id.setting_layout_messages, UserMessageActivity.class},
            {R.id.setting_layout_security, WebActivity.class, "/m/security_center?"},
            {R.id.setting_layout_help, WebActivity.class, "/m/help_center?"},
            {R.id.setting_layout_about, WebActivity.class, "/m/about?"},
            {R.id.setting_layout_request, WebActivity.class, "/m/users/push_config?"},
        };
        // Three rows open app screens and four open web pages under server paths.
        assertRowsOpen(act, rows);

        act.findViewById(R.id.setting_layout_update).performClick();
        // With nothing newer on the server, the update check ends with the "latest version" toast.
        waitFor(() -> str(R.string.user_setting_main_update_latest).equals(toast()));

        act.findViewById(R.id.setting_button_loginout).performClick();
        // Logging out opens the login screen, finishes settings and clears the session.
        assertEquals(LoginActivity.class.getName(), next(act).getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertFalse(ServiceFactory.appContext().isLoggedIn());
    }

    private static void changePassword(String oldPassword, String newPassword) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a LinearLayout holding the old-password field at child 0 and the
        // new one at child 1.
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(oldPassword);
        ((EditText) fields.getChildAt(1)).setText(newPassword);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click before the caller reads the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The account page shows the login id; the password change checks the old one; bind phone opens.
    @Test
    public void accountChangesThePasswordOnlyWithTheRightOldOne() throws Exception {
        UserDetailP me = member(0);
        UserAccountActivity act = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        assertEquals(me.getUid(), ((TextView) act.findViewById(R.id.usercenter_settingaccount_userloginid)).getText().toString());

        act.findViewById(R.id.usercenter_settingaccount_amendpassword).performClick();
        // The wrong-password toast is read straight after the click, without waiting.
        changePassword("wrong1", "abc123");
        assertEquals("旧密码输入错误", toast());
        act.findViewById(R.id.usercenter_settingaccount_amendpassword).performClick();
        // Reopens the dialog, because the failed attempt above used up the previous one.
        changePassword(me.getPassword(), "abc123");
        waitFor(() -> "密码修改成功".equals(toast()));
        LoginB form = new LoginB();
        form.userName = me.getUid();
        form.password = me.getPassword();
        // The change is checked on the server: the old password now gives a non-zero error and the
        // new one gives error 0.
        assertTrue(AppTestCase.<UserDetailP>call(cb -> ServiceFactory.api().login(form, cb)).getError() != 0);
        form.password = "abc123";
        assertEquals(0, AppTestCase.<UserDetailP>call(cb -> ServiceFactory.api().login(form, cb)).getError());

        act.findViewById(R.id.usercenter_settingaccount_bindphone).performClick();
        // Bind phone is the last click, so its intent is the next one queued.
        assertEquals(UserBindPhoneActivity.class.getName(), next(act).getComponent().getClassName());
    }

    // The credit page shows the stars /api/users/honest computes; its buttons open their screens.
    @Test
    public void creditShowsTheStarsAndOpensItsScreens() throws Exception {
        member(1);
        String path = picture("credit.jpg").getPath();
        // One photo is uploaded through the API before the screen opens, so the photo line should
        // show a count of 1.
        AppTestCase.<AblumUploadResultP>call(cb -> ServiceFactory.api().uploadAlbumPhoto(path, cb, null));
        // Fetched directly from the API so the test can compare the total the screen shows.
        HonestP honest = call(cb -> ServiceFactory.api().getHonest(cb));
        UserCreditActivity act = Robolectric.buildActivity(UserCreditActivity.class).setup().get();
        TextView photos = act.findViewById(R.id.txt_user_setting_credit_send_photo);
        // The credit data loads asynchronously, so wait until the photo line has text.
        waitFor(() -> photos.getText().length() > 0);
        assertEquals(str(R.string.user_credit_statement_photo) + "1" + str(R.string.user_credit_statement_star),
                photos.getText().toString());
        assertTrue(((TextView) act.findViewById(R.id.txt_user_setting_credit_center)).getText().toString()
                .startsWith(str(R.string.user_credit_statement) + honest.getTotal()));
        Object[][] rows = {
            {R.id.btn_settingcredit_info, UserInfoActivity.class},
            {R.id.btn_settingcredit_post_photo, UserPhotoActivity.class},
            {R.id.btn_settingcredit_bind_mobile, UserBindPhoneActivity.class},
            {R.id.btn_settingcredit_identity, UserCheckIdActivity.class},
        };
        assertRowsOpen(act, rows);
    }

    /** Turns the two wheels of the latest wheel dialog and presses its OK row. */
    private static void pickOnWheels(int first, int second) {
        // Works on the most recent dialog, so the picker must have been opened just before this
        // call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelview_first)).setCurrentItem(first);
        ((WheelView) dialog.findViewById(R.id.wheelview_second)).setCurrentItem(second);
        // The OK row writes both wheel positions back to the screen.
        dialog.findViewById(R.id.linear_actionsheet_dialog_ok).performClick();
    }

    // Age (min first), region, height and education go to /api/users/update as the re_* fields.
    @Test
    public void partnerConditionsAreSavedInOrder() throws Exception {
        member(0);
        UserConditionActivity act = Robolectric.buildActivity(UserConditionActivity.class).setup().get();
        act.findViewById(R.id.user_condition_age).performClick();
        // Wheel positions 2 and 10 are expected to show the range "20-28", lower bound first.
        pickOnWheels(2, 10);
        assertEquals("20-28", ((TextView) act.findViewById(R.id.user_condition_txt_age)).getText().toString());
        act.findViewById(R.id.user_condition_place).performClick();
        pickOnWheels(4, 1);
        act.findViewById(R.id.user_condition_heigh).performClick();
        pickOnWheels(10, 25);
        act.findViewById(R.id.user_condition_xueli).performClick();
        // The education picker here is a plain list; item 3 is expected to save "本科".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // Save finishes the screen once the update succeeds, and then shows the saved toast.
        act.findViewById(R.id.btn_top_right).performClick();
        waitFor(act::isFinishing);
        assertEquals("资料已保存", toast());
        UserDetailP saved = mine();
        // Each wheel pair is stored as separate min and max fields, or as province and city, on
        // the server profile.
        assertEquals("20", saved.getRe_min_age());
        assertEquals("28", saved.getRe_max_age());
        assertEquals("广东", saved.getRe_province());
        assertEquals("深圳", saved.getRe_city());
        assertEquals("160", saved.getRe_min_height());
        assertEquals("175", saved.getRe_max_height());
        assertEquals("本科", saved.getRe_education());
    }

    private static UserreportActivity reportScreen(String uid) {
        UserStatus form = new UserStatus();
        form.setUid(uid);
        // The reported member's uid travels as a UserStatus under the "param" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserreportActivity.class).putExtra("param", form);
        return Robolectric.buildActivity(UserreportActivity.class, intent).setup().get();
    }

    // The report needs a type, a reason of 10 characters and a valid phone; then /api/users/complain.
    @Test
    public void reportChecksItsInputsThenSends() throws Exception {
        // The member to report is created first, then a second member is signed in and files the
        // report.
        UserDetailP other = member(1);
        member(0);
        UserreportActivity act = reportScreen(other.getUid());
        View submit = act.findViewById(R.id.btn_wdiget_report_submit);
        EditText reason = act.findViewById(R.id.edt_widget_report_caption);
        EditText phone = act.findViewById(R.id.edt_widget_report_mobile);
        // Each submit shows one toast, so the order of the checks shows up in the order of these
        // steps: type, reason, reason length, then phone.
        submit.performClick();
        assertEquals(str(R.string.user_report_type_tip), toast());
        ((CheckBox) act.findViewById(R.id.report_checkBox2)).setChecked(true);
        submit.performClick();
        assertEquals(str(R.string.user_report_reason_tip), toast());
        // Five characters, under the ten the length check needs.
        reason.setText("资料是假的");
        submit.performClick();
        assertEquals(str(R.string.user_report_reason_length_tip), toast());
        // Thirteen characters passes the length check, while the five-digit phone still fails.
        reason.setText("资料是假的，照片是网上的图");
        phone.setText("13900");
        submit.performClick();
        assertEquals(str(R.string.user_report_phone_tip), toast());
        phone.setText("13900001111");
        submit.performClick();
        // With all inputs valid, the report is sent, and the screen finishes and shows the
        // server's success message.
        waitFor(act::isFinishing);
        assertEquals("举报成功，我们会尽快处理", toast());
    }

    // The server's refusal is shown and the screen stays.
    @Test
    public void reportRefusedByTheServerIsShown() throws Exception {
        member(0);
        // No member has this uid, so the server refuses the report.
        UserreportActivity act = reportScreen("no-such-user");
        ((CheckBox) act.findViewById(R.id.report_checkBox1)).setChecked(true);
        ((EditText) act.findViewById(R.id.edt_widget_report_caption)).setText("资料是假的，照片是网上的图");
        ((EditText) act.findViewById(R.id.edt_widget_report_mobile)).setText("13900001111");
        act.findViewById(R.id.btn_wdiget_report_submit).performClick();
        waitFor(() -> "被举报的用户不存在".equals(toast()));
        // On refusal the screen stays open so the form can be fixed.
        assertFalse(act.isFinishing());
    }

    /** The HTML the server serves at url, as the web view would get it. */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response body as UTF-8 text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String firstLink(String html, String pattern) {
        // The pattern is wrapped in a quoted href capture, so only the link target is returned.
        Matcher m = Pattern.compile("href=\"(" + pattern + ")\"").matcher(html);
        // The pattern itself serves as the failure message when no link matches.
        assertTrue(pattern, m.find());
        // Links in the HTML escape & as &amp;, so this turns them back into a usable URL.
        return m.group(1).replace("&amp;", "&");
    }

    private static WebActivity web(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    // The web screen loads the page, shows the page's title, hands yf:// links to the app, refreshes, goes back.
    @Test
    public void webPageShowsItsTitleAndHandsAppLinksToTheApp() throws Exception {
        member(0);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_layout_help).performClick();
        Intent intent = next(settings);
        WebActivity act = web(intent);
        WebView view = act.findViewById(R.id.cwebview_main);
        String url = ((RequestForm) intent.getSerializableExtra("param")).getUrl();
        // The web screen loads exactly the URL it was given in RequestForm.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // (?s) lets the match span line breaks, so the title is found anywhere in the page.
        String title = page(url).replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        // The title is fed in as the WebView would report it, and the screen's header shows it.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        assertEquals("帮助中心", ((TextView) act.findViewById(R.id.txt_top_center)).getText().toString());

        // An ordinary http link to the server is left to the web view (false).
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.url() + "/m/about"));
        // An app link in the yf scheme is taken over (true) and starts an app screen instead.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "yf://100400/100401"));
        assertEquals(UserSettingActivity.class.getName(), next(act).getComponent().getClassName());

        act.findViewById(R.id.btn_top_right).performClick();
        // The right-hand button reloads the page once.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        // With no web history to go back to, the left button finishes the screen.
        act.findViewById(R.id.btn_top_left).performClick();
        assertTrue(act.isFinishing());
    }

    /** VIP products → a product link → the order's pay page; returns the pay screen's intent. */
    private static Intent payPageForAVipProduct() throws Exception {
        // The me tab only serves as the activity the navigator's start is recorded on.
        UserMainActivity me = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        ServiceFactory.appContext().getNavigator().openVipProducts();
        WebActivity products = web(next(me));
        WebView view = products.findViewById(R.id.cwebview_main);
        String url = shadowOf(view).getLastLoadedUrl();
        // The VIP product list must be the page loaded, with the fee type in its query.
        assertTrue(url, url.startsWith(server.url() + "/m/products?fee_type=vip"));
        // The product page is fetched straight from the server, and its first app product link is
        // taken.
        String product = firstLink(page(url), "yf://101800/101801/[^\"]+");
        // Handing that link to the web client returns true and starts the next web screen.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, product));
        return next(products);
    }

    // A VIP product's pay page; WeChat pay stays unpaid; back walks the pay pages instead of leaving.
    @Test
    public void vipPaymentStaysUnpaidAndBackKeepsThePayPages() throws Exception {
        member(1);
        Intent intent = payPageForAVipProduct();
        String payUrl = ((RequestForm) intent.getSerializableExtra("param")).getUrl();
        // The product link leads to a pay page for a newly created order.
        assertTrue(payUrl, payUrl.startsWith(server.url() + "/m/pay?order_id="));
        WebActivity pay = web(intent);
        WebView view = pay.findViewById(R.id.cwebview_main);
        // The pay page is marked as finished, as the WebView would report after loading it.
        shadowOf(view).getWebViewClient().onPageFinished(view, payUrl);
        String weixin = server.url() + firstLink(page(payUrl), "/m/pay\\?order_id=[^\"]*payment_type=weixin");
        // The WeChat pay link is taken over by the app, which shows its pay spinner.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, weixin));
        assertEquals(str(R.string.wxpay_process), shadowOf((ProgressDialog) ShadowProgressDialog.getLatestDialog()).getMessage());
        // The test waits for the outcome toast, which follows the spinner.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("WeChat sends nothing here: the pay spinner closes with the failure",
                str(R.string.wxpay_fail), ShadowToast.getTextOfLatestToast());
        // The spinner is closed and the server still shows the order as unpaid.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertTrue(page(payUrl).contains("未支付"));

        // the web view moves on to the order's status page, as a browser would after the pay attempt
        String status = server.url() + "/m/pay?order_id=" + Uri.parse(payUrl).getQueryParameter("order_id");
        // The history is built by hand, pay page then status page, so going back has a previous
        // entry.
        shadowOf(view).pushEntryToHistory(payUrl);
        shadowOf(view).pushEntryToHistory(status);
        view.loadUrl(status);
        // onPageFinished is called by hand so the screen knows which page is current.
        shadowOf(view).getWebViewClient().onPageFinished(view, status);
        pay.findViewById(R.id.btn_top_left).performClick();
        // Back goes to the previous page in the web view instead of finishing, so the last loaded
        // URL is the pay page again.
        assertFalse(pay.isFinishing());
        assertEquals(payUrl, shadowOf(view).getLastLoadedUrl());
    }

    // A failed payment comes back in the notices as the payment-failed reminder; its OK opens the pay page.
    @Test
    @Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
            RealTabs.Children.class})
    public void failedPaymentBringsTheReminderBackToThePayPage() throws Exception {
        member(0);
        Intent intent = payPageForAVipProduct();
        String payUrl = ((RequestForm) intent.getSerializableExtra("param")).getUrl();
        WebView view = web(intent).findViewById(R.id.cwebview_main);
        String weixin = server.url() + firstLink(page(payUrl), "/m/pay\\?order_id=[^\"]*payment_type=weixin");
        // Starts the WeChat payment, which is expected to end unpaid.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, weixin);

        // The main screen is started so that it polls the notices where the payment reminder
        // arrives.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-element array lets the loop keep the intent it found.
        final Intent[] reminder = {null};
        long end = System.currentTimeMillis() + 40000; // the notices are polled first after 10 s
        // Started intents are read from the application, and those that are not DialogActivity are
        // skipped until the reminder appears or the 40-second limit is hit.
        while ((reminder[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                || !DialogActivity.class.getName().equals(reminder[0].getComponent().getClassName())) {
            assertTrue("no reminder", System.currentTimeMillis() < end);
            // Each pass idles the main looper, so that posted polling work and its results run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The reminder screen is built from the intent it was started with.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, reminder[0]).setup().get();
        // The title must be the payment-not-completed text.
        assertEquals("支付未完成", ((TextView) dialog.findViewById(R.id.tv_payfaild_title)).getText().toString());
        dialog.findViewById(R.id.btn_pay_ok).performClick();
        // OK closes the reminder and starts a web screen.
        assertTrue(dialog.isFinishing());
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), again.getComponent().getClassName());
        String url = ((RequestForm) again.getSerializableExtra("param")).getUrl();
        // The reopened page is the pay page for the same order as before.
        assertTrue(url, url.startsWith(server.url() + "/m/pay?order_id=" + Uri.parse(payUrl).getQueryParameter("order_id")));
    }
}
