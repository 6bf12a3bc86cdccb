/*
 * Drives the account screens under Robolectric against the base class's test server, building each
 * activity directly and reading the intents it starts rather than following them. Most tests first
 * make a fresh member with newMember, which registers, logs in and puts the app on the register
 * process. Later screens then act for that member. Results are checked three ways: through toasts,
 * through view state, and through the current user or a fresh server read. The small static
 * helpers wrap the shadow APIs for waiting on started activities, typing, reading strings and
 * advancing the main looper clock.
 */
package com.app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.CropActivity;
import com.app.model.UserManager;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.entity.RequestForm;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.dalvenia.main.AppTestCase;
import com.dalvenia.main.R;
import com.dalvenia.main.activity.AvatarActivity;
import com.dalvenia.main.activity.BatchGreetActivity;
import com.dalvenia.main.activity.ForgotPassWordActivity;
import com.dalvenia.main.activity.MainActivity;
import com.dalvenia.main.activity.MobileRegistActivity;
import com.dalvenia.main.activity.PKManActivity;
import com.dalvenia.main.activity.RegAnswerActivity;
import com.dalvenia.main.activity.RegisterActivity;
import com.dalvenia.main.activity.UploadavatarActivity;
import com.dalvenia.main.activity.UserBindPhoneActivity;
import com.dalvenia.main.activity.UserChangeNicknameActivity;
import com.dalvenia.main.activity.UserCheckIdActivity;
import com.dalvenia.main.activity.WebActivity;
import com.dalvenia.main.loginprocess.RegisterProcess;
import com.dalvenia.main.loginprocess.StartProcess;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Account screens: register path (register, mobile register, Q&A, avatar, daily pick), password, phone, ID card. */
public class AccountTest extends AppTestCase {

    /**
     * Added to the microsecond clock in phone(), so two calls within the same microsecond still
     * give different numbers.
     */
    private static int phoneSeq = 0;

    /** A new member through the app's register call, signed in as RegisterPresenter does, on the register process. */
    private UserDetailP newMember(int sex) throws Exception {
        RegisterB reg = new RegisterB();
        reg.setSex(sex);
        reg.setNickName(sex == 1 ? "阿明" : "小芳");
        // The base class's call helper turns the callback API into a returned value, so user is
        // the server's answer to the register request.
        UserDetailP user = call(cb -> ServiceFactory.api().register(reg, cb));
        ServiceFactory.api().relogin(user, (LoginB) null);
        ServiceFactory.appContext().onLoginSuccess();
        // Set last, after login, so that screens and assertions which read the launch process see
        // the register path.
        ServiceFactory.appContext().setLaunchProcess(new RegisterProcess());
        return user;
    }

    private static String phone() {
        // Eleven digits, always starting 1390: with nanoTime/1000 = 123456789012 and phoneSeq 0,
        // the sum mod 10000000 is 6789012, giving "13906789012".
        return String.format("1390%07d", (System.nanoTime() / 1000 + phoneSeq++) % 10000000);
    }

    private static Intent next(Activity activity) throws Exception {
        // One-element array because the lambda can only write through an effectively final
        // reference.
        final Intent[] out = {null};
        // getNextStartedActivity removes the intent it returns, so each call to next yields the
        // next start, not the same one again.
        waitFor(() -> (out[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return out[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static List<String> uids(UsersP users) {
        List<String> out = new ArrayList<String>();
        // Keeps the server's order, so the caller can slice the first entries with subList.
        for (UserSimpleB u : users.getList()) {
            out.add(u.getUid());
        }
        return out;
    }

    /** Lets the main looper's clock run on (delayed messages, view animations). */
    private static void later(long millis) {
        // Moves the shadow looper's fake clock forward, running every message due within that
        // time; the real clock is not involved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // Sex, nickname, area and height go to pre_register; the register process opens the Q&A.
    @Test
    public void quickRegisterSendsTheFormAndOpensTheQuestions() throws Exception {
        RegisterActivity act = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((RadioButton) act.findViewById(R.id.rdobtn_woman)).performClick();
        TextView nickname = act.findViewById(R.id.et_regist_nickname);
        String before = nickname.getText().toString();
        nickname.performClick();
        // The nickname field opens a dialog rather than taking input itself; the latest dialog is
        // that input box.
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.btn_input_ok).performClick();
        assertEquals("an empty nickname leaves the field as it was", before, nickname.getText().toString());
        nickname.performClick();
        // A second click opens a new dialog, so the reference is fetched again instead of reusing
        // the dismissed one.
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_input_nickname)).setText("小雪");
        input.findViewById(R.id.btn_input_ok).performClick();
        act.findViewById(R.id.layout_register_area).performClick();
        // Confirming the area sheet without changing it keeps its default choice, which the
        // province and city asserts below show as 上海 and 黄浦.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_actionsheet_dialog_ok).performClick();
        act.findViewById(R.id.layout_register_height).performClick();
        // List item 10 of the height picker gives "160cm", as the assert on the next line
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(10);
        assertEquals("160cm", ((TextView) act.findViewById(R.id.txt_register_height)).getText().toString());

        act.findViewById(R.id.btn_regist).performClick();
        Intent intent = next(act);
        assertEquals(RegAnswerActivity.class.getName(), intent.getComponent().getClassName());
        // The register call's result is read back from the API's current user, so the form values
        // must have reached the server and the login.
        UserDetailP me = ServiceFactory.api().getCurrentUser();
        assertEquals(0, me.getSex());
        assertEquals("小雪", me.getNickname());
        assertEquals("160cm", me.getHeight());
        assertEquals("上海", me.getProvince());
        assertEquals("黄浦", me.getCity());
        assertTrue(ServiceFactory.appContext().getLaunchProcess() instanceof RegisterProcess);
    }

    // The agreement link opens the agreement page in the web screen.
    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        RegisterActivity act = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        act.findViewById(R.id.tv_protocol).performClick();
        Intent intent = next(act);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        RequestForm form = (RequestForm) intent.getSerializableExtra("param");
        // The page address must start with the test server's root, the agreement path and a query
        // string; the URL is the failure message.
        assertTrue(form.getUrl(), form.getUrl().startsWith(server.url() + "/m/users/agreement?"));
    }

    // The code the server sent comes back with the number; the account is made and the Q&A opens.
    @Test
    public void mobileRegisterSendsTheCodeAndRegisters() throws Exception {
        // With this server flag on, the register button goes to the mobile step instead of
        // straight to the questions; the finally block turns it off so later tests get the plain
        // path.
        server.setMobileRegistration(true);
        try {
            RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            reg.findViewById(R.id.et_regist_nickname).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_dialog_input_nickname)).setText("阿强");
            input.findViewById(R.id.btn_input_ok).performClick();
            reg.findViewById(R.id.layout_register_height).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(10);
            reg.findViewById(R.id.btn_regist).performClick();
            Intent step = next(reg);
            assertEquals(MobileRegistActivity.class.getName(), step.getComponent().getClassName());
        } finally {
            server.setMobileRegistration(false);
        }
        // Robolectric does not launch the started intent, so the mobile screen is built on its
        // own; it still sees the nickname and height given before, through the app's state.
        MobileRegistActivity act = Robolectric.buildActivity(MobileRegistActivity.class).setup().get();
        String mobile = phone();

        // Submitting with both fields empty must stop at the client-side check with its toast.
        act.findViewById(R.id.btn_mobile_regist_submit).performClick();
        assertEquals("请填写正确的手机号码和验证码", toast());
        type(act, R.id.et_mobile_number, mobile);
        Button codeButton = act.findViewById(R.id.btn_get_verificationNum);
        codeButton.performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        // While the code request is counting down, the button is disabled and its label ends with
        // the time-limit string.
        assertFalse("the button counts down", codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith(str(R.string.txt_timecount_limittime)));

        // The server's last SMS to that number, with every non-digit removed, leaves only the
        // code.
        type(act, R.id.et_mobile_regist_verificationNum, server.lastSms(mobile).replaceAll("\\D", ""));
        act.findViewById(R.id.btn_mobile_regist_submit).performClick();
        Intent intent = next(act);
        assertEquals(RegAnswerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("注册成功", toast());
        assertEquals(mobile, ServiceFactory.api().getCurrentUser().getMobile());
        assertEquals("阿强", ServiceFactory.api().getCurrentUser().getNickname());
        assertEquals("160cm", ServiceFactory.api().getCurrentUser().getHeight());
        // The mobile screen finishes itself once the account exists.
        assertTrue(act.isFinishing());
    }

    // Rows picked in the Q&A are saved to the server; the avatar step follows.
    @Test
    public void registrationAnswersAreSavedThenTheAvatarStepOpens() throws Exception {
        // Kept so its uid can read the saved profile back from the server afterwards.
        UserDetailP member = newMember(1);
        RegAnswerActivity act = Robolectric.buildActivity(RegAnswerActivity.class).setup().get();
        act.findViewById(R.id.linear_height).performClick();
        // Item 25 of the height list is "175cm" and item 2 of the education list is "本科", as the
        // asserts show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(25);
        act.findViewById(R.id.linear_xueli).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("175cm", ((TextView) act.findViewById(R.id.tv_height)).getText().toString());

        act.findViewById(R.id.btn_top_right).performClick();
        Intent intent = next(act);
        assertEquals(UploadavatarActivity.class.getName(), intent.getComponent().getClassName());
        // Read from the server, not from local state, so the asserts prove the answers were
        // uploaded.
        UserDetailP saved = call(cb -> ServiceFactory.api().getUserDetail(member.getUid(), cb));
        assertEquals("175cm", saved.getHeight());
        assertEquals("本科", saved.getEducation());
    }

    // Album → crop → create_avatar; the toast, the new avatar, then the daily pick.
    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndTheDailyPickFollows() throws Exception {
        newMember(0);
        UploadavatarActivity act = Robolectric.buildActivity(UploadavatarActivity.class).setup().get();
        act.findViewById(R.id.layout_upload_avatar_select_photo).performClick();
        // The album button starts a pick for a result; the recorded request is needed to send the
        // answer back.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 400 by 300 JPEG in the cache dir, so the crop screen has an image it can decode.
        File photo = new File(act.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Stands in for the gallery's reply, handing back the file as a Uri.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());

        // Built with the crop intent so the crop screen gets the image and options the upload
        // screen put in it.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.btn_top_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen's own result is passed back to the upload screen, which then uploads the
        // avatar.
        shadowOf(act).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        assertEquals(BatchGreetActivity.class.getName(), next(act).getComponent().getClassName());
        // Polled, since the upload answer can come after the next screen has already been started.
        waitFor(() -> "头像上传成功".equals(toast()));
        // The new avatar address must point at the test server, so the current user was updated
        // from the upload's reply.
        assertTrue(ServiceFactory.api().getCurrentUser().getAvatar().startsWith(server.url()));
    }

    // The day's six recommended users, "greet all" sends batch_ring, then the main screen.
    @Test
    public void dailyPickGreetsTheRecommendedUsersThenOpensMain() throws Exception {
        newMember(1);
        BatchGreetActivity act = Robolectric.buildActivity(BatchGreetActivity.class).setup().get();
        int[] avatars = {R.id.imgview_avatar_1, R.id.imgview_avatar_2, R.id.imgview_avatar_3,
                R.id.imgview_avatar_4, R.id.imgview_avatar_5, R.id.imgview_avatar_6};
        // The sixth avatar gets its tag only once the list has loaded; the tags hold the shown
        // users' uids.
        waitFor(() -> act.findViewById(R.id.imgview_avatar_6).getTag() != null);
        List<String> shown = new ArrayList<String>();
        for (int id : avatars) {
            shown.add((String) act.findViewById(id).getTag());
        }

        act.findViewById(R.id.btn_welcome_woman_pk_skip).performClick();
        // Lets the screen's delayed move to the main screen run on the fake clock.
        later(1500);
        assertEquals(MainActivity.class.getName(), next(act).getComponent().getClassName());
        // the server lists members not yet greeted today first
        waitFor(() -> Collections.disjoint(shown, uids(call(cb -> ServiceFactory.api().getPkUsers(cb))).subList(0, 6)));
    }

    // Men's form: one of each of six pairs is greeted, then the main screen.
    @Test
    public void pairPickGreetsOneOfEachPairThenOpensMain() throws Exception {
        newMember(1);
        PKManActivity act = Robolectric.buildActivity(PKManActivity.class).setup().get();
        Button left = act.findViewById(R.id.btn_welcome_pk_user1);
        waitFor(() -> left.getTag() != null);
        // Kept to re-greet at the end and prove the first pair's choice reached the server.
        String first = (String) left.getTag();
        for (int i = 0; i < 6; i++) {
            // Read before the click, since the click loads the next pair and changes the tag.
            String shown = (String) left.getTag();
            left.performClick();
            // Advances the fake clock past the screen's delay before the next pair is drawn.
            later(600);
            // No wait on the sixth round: the last pair has no successor, and the screen goes to
            // main instead.
            if (i < 5) {
                waitFor(() -> !shown.equals(left.getTag()));
            }
        }
        assertEquals(MainActivity.class.getName(), next(act).getComponent().getClassName());
        GreetP again = call(cb -> ServiceFactory.api().sendGreet(first, null, cb));
        // A second greeting to the first pick is turned down with the server's already-greeted
        // reason, which proves the first one was sent.
        assertEquals("今天已经和TA打过招呼了", again.getError_reason());
    }

    // Empty and malformed numbers get their messages; a real request gets the server's answer.
    @Test
    public void forgotPasswordChecksTheNumberAndShowsTheServersAnswer() throws Exception {
        ForgotPassWordActivity act = Robolectric.buildActivity(ForgotPassWordActivity.class).setup().get();
        View submit = act.findViewById(R.id.btn_password_submit);
        // Empty, then five digits, then a well-formed number; each gets its own message, and only
        // the last one reaches the server.
        submit.performClick();
        assertEquals(str(R.string.number_empty), toast());
        type(act, R.id.et_input_phone_number, "12345");
        submit.performClick();
        assertEquals(str(R.string.wrong_phone_num), toast());
        type(act, R.id.et_input_phone_number, phone());
        submit.performClick();
        // A fresh number has no account, so the server's answer is the not-bound message.
        waitFor(() -> "该手机号没有绑定账号".equals(toast()));
    }

    // Code to the number, code back, the phone is bound and shown on the next visit.
    @Test
    public void bindPhoneSendsTheCodeBindsAndShowsTheNumber() throws Exception {
        newMember(0);
        UserBindPhoneActivity act = Robolectric.buildActivity(UserBindPhoneActivity.class).setup().get();
        View getCode = act.findViewById(R.id.btn_user_mobileauth_get_verification_num);
        // Five digits fail the format check on the client before any request.
        type(act, R.id.edittext_user_mobileauth_phone, "12345");
        getCode.performClick();
        assertEquals(str(R.string.string_user_phone_error), toast());

        String mobile = phone();
        type(act, R.id.edittext_user_mobileauth_phone, mobile);
        getCode.performClick();
        // The confirm button turns on once the server accepts the code request, so it marks the
        // moment the SMS exists.
        waitFor(() -> act.findViewById(R.id.btn_user_mobileauth_center).isEnabled());
        assertEquals(str(R.string.string_user_phone_success), toast());
        // One second of fake time, so the countdown has started and the code button is not
        // clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the code button counts down before a new code", getCode.isClickable());
        type(act, R.id.edittext_user_mobileauth_verification, server.lastSms(mobile).replaceAll("\\D", ""));
        act.findViewById(R.id.btn_user_mobileauth_center).performClick();
        // The screen finishes on a successful bind, and the toast is read after that.
        waitFor(act::isFinishing);
        assertEquals("手机绑定成功", toast());

        // A new visit must ask the server and show the bound number in the verified layout.
        UserBindPhoneActivity again = Robolectric.buildActivity(UserBindPhoneActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.layout_has_rz).getVisibility() == View.VISIBLE);
        assertEquals(mobile, ((TextView) again.findViewById(R.id.txt_word)).getText().toString());
    }

    // Name and number checks; a member who has not paid gets the pay panel, whose button opens the products page.
    @Test
    public void idCardCheckValidatesThenOffersThePayPanel() throws Exception {
        newMember(1);
        UserCheckIdActivity act = Robolectric.buildActivity(UserCheckIdActivity.class).setup().get();
        View submit = act.findViewById(R.id.btn_user_center_idcard_submit);
        // Number filled but name empty gives name_wrong, so the name is checked before the number.
        type(act, R.id.edittext_user_center_idcard_number, "110101199001011234");
        submit.performClick();
        assertEquals(str(R.string.name_wrong), toast());
        type(act, R.id.edittxt_user_center_idcard_name, "张三");
        // A 14-digit number fails the number check; the 18-digit one below passes both checks.
        type(act, R.id.edittext_user_center_idcard_number, "11010119900101");
        submit.performClick();
        assertEquals(str(R.string.id_wrong), toast());

        type(act, R.id.edittext_user_center_idcard_number, "110101199001011234");
        submit.performClick();
        // The new member has not paid, so a valid submission shows the pay panel and hides the
        // post form.
        waitFor(() -> act.findViewById(R.id.layout_user_center_idcard_pay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, act.findViewById(R.id.user_center_idcard_post_layout).getVisibility());
        act.findViewById(R.id.btn_user_center_idcard_pay).performClick();
        Intent intent = next(act);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String url = ((RequestForm) intent.getSerializableExtra("param")).getUrl();
        // The products page carries fee_type=money and the current user's sid, so the page can
        // tell who is paying.
        assertTrue(url, url.contains("/m/products?fee_type=money&sid=" + ServiceFactory.api().getCurrentUser().getSid()));
    }

    // The full-screen avatar loads the image and drops its progress bar.
    @Test
    public void fullScreenAvatarShowsTheImage() throws Exception {
        UserDetailP member = newMember(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarActivity.class);
        // An image address on the test server built from the member's uid.
        intent.putExtra("img", server.url() + "/img/u" + member.getUid() + ".png");
        AvatarActivity act = Robolectric.buildActivity(AvatarActivity.class, intent).setup().get();
        // The progress bar is hidden when loading ends, so the check waits for that before reading
        // the drawable.
        waitFor(() -> act.findViewById(R.id.pb_start).getVisibility() == View.GONE);
        assertNotNull(((ImageView) act.findViewById(R.id.iv_avatar)).getDrawable());
    }

    // The start process after the daily pick: by sex, avatar state and whether the nickname was edited.
    @Test
    public void startProcessRoutesBySexAndAvatarState() throws Exception {
        newMember(0);
        UserDetailP me = ServiceFactory.api().getCurrentUser();
        // A plain activity set as the current one, so every start the process makes is recorded on
        // its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.getInstance().setCurrentActivity(host);
        StartProcess process = new StartProcess();

        // No avatar and no nickname edit sends this member to the nickname screen first; once an
        // edit time is set, the upload screen comes instead.
        me.setAvatar_auth(UserDetailP.AVATAR_AUTH.AvatarNull.getValue());
        process.onResume(0);
        assertEquals(UserChangeNicknameActivity.class.getName(), next(host).getComponent().getClassName());
        me.setLastEditNickNameTime(System.currentTimeMillis());
        process.onResume(0);
        assertEquals(UploadavatarActivity.class.getName(), next(host).getComponent().getClassName());

        // For sex 1 with no upload time, the process asks for an avatar again.
        me.setSex(1);
        me.setLastUploadAvatarTime(0);
        process.onResume(1);
        assertEquals(UploadavatarActivity.class.getName(), next(host).getComponent().getClassName());
        me.setLastUploadAvatarTime(System.currentTimeMillis());
        process.onResume(1);
        assertEquals("an avatar offered today is not asked again", MainActivity.class.getName(),
                next(host).getComponent().getClassName());
        // An avatar waiting for review counts as done, so main opens even with the upload time
        // cleared.
        me.setAvatar_auth(UserDetailP.AVATAR_AUTH.AvatarWait.getValue());
        me.setLastUploadAvatarTime(0);
        process.onResume(1);
        assertEquals(MainActivity.class.getName(), next(host).getComponent().getClassName());
    }
}
