/*
 * Robolectric UI tests for the fate list of recommended users and for the question-based fate test
 * between two users. Each test logs in as a seed account through login. Some tests first prepare
 * data through ServiceFactory.api() calls such as submitYfQuestion, getInviteQuestions and
 * submitYfAnswers. The test then builds an activity, polls with waitFor until its asynchronous
 * load lands, and drives views by clicking them or by calling adapter getView. Pages hand data to
 * each other through AppManager temp data and the static SetQuestionState.selectedAnswers, so
 * tests seed or clear these before building the reading page. Since login switches the current
 * user, every setup step must run while the user it belongs to is logged in.
 */
package com.app.yuanfen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.api.AppManager;
import com.app.model.UserManager;
import com.app.model.bean.SearchB;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.MatchQuestionsP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.YfQuestionP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.model.protocol.bean.YfAnswersB;
import com.app.model.protocol.bean.YfQuestionsB;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.net.ServiceFactory;
import com.app.yuanfenzhishu.util.InviteRequest;
import com.app.yuanfenzhishu.util.SetQuestionState;
import com.dalvenia.main.AppTestCase;
import com.dalvenia.main.R;
import com.dalvenia.main.activity.DetailsActivity;
import com.dalvenia.main.activity.UserConditionActivity;
import com.dalvenia.main.activity.YFChooseQuestionActivity;
import com.dalvenia.main.activity.YFSetQuestionActivity;
import com.dalvenia.main.activity.YFSplashActivity;
import com.dalvenia.main.activity.YfAnswerActivity;
import com.dalvenia.main.activity.YfCheckAnswerActivity;
import com.dalvenia.main.activity.YfScoreActivity;
import com.dalvenia.main.activity.YuanFenActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FateTest extends AppTestCase {

    /**
     * Logs in with the shared seed password and returns the profile, whose uid, age and nickname
     * the tests use later.
     */
    static UserDetailP login(String name) throws Exception {
        return login(name, "123456");
    }

    /**
     * Runs every task queued on the main looper. Work posted by a click or delivered by a callback
     * has then finished before the test asserts on it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that an activity start posted by a click has happened, then takes the next
     * started intent. Each call consumes one intent, so a second call returns the following one or
     * null.
     */
    static Intent next(Activity a) {
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * This is the ListView's own adapter, which counts the pull-to-refresh header views. Positions
     * passed to its getView must therefore be offset by getHeaderViewsCount.
     */
    private static ListAdapter rows(Activity a) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.prl_widget_yuanfen)).getRefreshableView();
        return lv.getAdapter();
    }

    /** The uids of the users the fate list shows (a lone last user's row has an empty second place). */
    private static List<String> shown(Activity a) {
        // Flattens the pair rows into uids and skips null places and empty places with a null uid.
        // The result counts users, not rows: five users fill three rows but give five uids.
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < fateAdapter(a).getCount(); i++) {
            for (UserSimpleB u : fateAdapter(a).getItemAt(i).getThrees()) {
                if (u != null && u.getUid() != null) {
                    out.add(u.getUid());
                }
            }
        }
        return out;
    }

    /** The fate list shows the recommended users in pairs; an avatar opens the profile, the title button the conditions. */
    @Test
    public void fateListShowsUsersAndOpensProfile() throws Exception {
        // If the first page is the only page, member is called repeatedly, with i counting from
        // that page's size up to 60, so that a second page exists. If there are already more
        // pages, the loop body never runs.
        login("seed13");
        UsersP first = call(cb -> ServiceFactory.api().getUsersPage(null, cb));
        for (int i = first.getList().size(); first.getTotal_pages() == 1 && i <= 60; i++) {
            member(0, "第二页"); // a short second page
        }
        login("seed13");
        // Both pages are fetched directly to know how many users the list should end up with.
        // page2 passes page1 so the request continues after it.
        UsersP page1 = call(cb -> ServiceFactory.api().getUsersPage(null, cb));
        UsersP page2 = call(cb -> ServiceFactory.api().getUsersPage(page1, cb));
        YuanFenActivity a = Robolectric.buildActivity(YuanFenActivity.class).setup().get();
        // More than five adapter rows, headers included, means the first page has arrived.
        waitFor(() -> rows(a).getCount() > 5);
        // Pulling up loads the next page. The total then has to equal both pages combined, which
        // proves the new rows are appended and do not replace the earlier ones.
        pullUp((PullToRefreshListView) a.findViewById(R.id.prl_widget_yuanfen));
        waitFor(() -> shown(a).size() > page1.getList().size());
        assertEquals("more keeps the earlier rows", page1.getList().size() + page2.getList().size(), shown(a).size());
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.prl_widget_yuanfen)).getRefreshableView();
        // The first data row sits right after the headers. Its first avatar opens DetailsActivity
        // with a UserStatus in the "param" extra.
        View row = rows(a).getView(lv.getHeaderViewsCount(), null, lv);
        assertFalse(((TextView) row.findViewById(R.id.txtView_name1)).getText().toString().isEmpty());
        row.findViewById(R.id.img_yuanfen_avatar_1).performClick();
        Intent open = next(a);
        assertEquals(DetailsActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(((UserStatus) open.getSerializableExtra("param")).getUid().isEmpty());
        a.findViewById(R.id.btn_top_right).performClick();
        assertEquals(UserConditionActivity.class.getName(), next(a).getComponent().getClassName());
    }

    private static YuanfenAdapter fateAdapter(Activity a) {
        // The cast relies on the list having header or footer views, because ListView wraps its
        // adapter in HeaderViewListAdapter only then.
        return (YuanfenAdapter) ((HeaderViewListAdapter) rows(a)).getWrappedAdapter();
    }

    /** The heart greets through the server and stays red for the rest of the day, also in a fresh list. */
    @Test
    public void greetFromListMarksUserGreetedToday() throws Exception {
        login("seed14");
        YuanFenActivity a = Robolectric.buildActivity(YuanFenActivity.class).setup().get();
        waitFor(() -> rows(a).getCount() > 5);
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.prl_widget_yuanfen)).getRefreshableView();
        // Scans for the first row whose first heart is still enabled, meaning that user has not
        // been greeted yet.
        int pos = 0;
        View row = null;
        // pos is incremented after the row is taken but before the test. If row 0 matches, the
        // loop exits with pos 1, hence the pos - 1 below.
        for (; row == null || !row.findViewById(R.id.img_yuanfen_heart_1).isEnabled(); pos++) {
            row = rows(a).getView(lv.getHeaderViewsCount() + pos, null, lv);
        }
        // The user in the first place of the chosen row is the one the heart greets.
        String uid = fateAdapter(a).getItemAt(pos - 1).getThrees()[0].getUid();
        row.findViewById(R.id.img_yuanfen_heart_1).performClick();
        // The toast proves the server accepted the greeting. The heart on the very same row view
        // then has to be disabled.
        waitFor(() -> toast() != null);
        assertEquals("打招呼成功", toast());
        assertFalse(row.findViewById(R.id.img_yuanfen_heart_1).isEnabled());

        // A fresh activity reloads the list from scratch. The greeted user must appear exactly
        // once in a first place, and the heart must be disabled there as well.
        YuanFenActivity again = Robolectric.buildActivity(YuanFenActivity.class).setup().get();
        waitFor(() -> rows(again).getCount() > 5);
        ListView lv2 = ((PullToRefreshListView) again.findViewById(R.id.prl_widget_yuanfen)).getRefreshableView();
        int found = 0;
        for (int i = 0; i < fateAdapter(again).getCount(); i++) {
            if (fateAdapter(again).getItemAt(i).getThrees()[0].getUid().equals(uid)) {
                View r = rows(again).getView(lv2.getHeaderViewsCount() + i, null, lv2);
                assertFalse(r.findViewById(R.id.img_yuanfen_heart_1).isEnabled());
                found++;
            }
        }
        assertEquals(1, found);
    }

    /** Picks an age range on the condition popup's two wheels (index 0 is 18) and confirms it. */
    private static void pickAges(PopupWindow pop, int first, int second) {
        // Clicking the age field opens a dialog with two wheels, and the latest dialog is that
        // one. Wheel index n means age 18 + n.
        pop.getContentView().findViewById(R.id.user_condition_age).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wheelview_first)).setCurrentItem(first);
        ((WheelView) wheels.findViewById(R.id.wheelview_second)).setCurrentItem(second);
        wheels.findViewById(R.id.linear_actionsheet_dialog_ok).performClick();
    }

    /** The title opens the condition popup; an age range from the wheels filters the list through /api/users/search. */
    @Test
    public void conditionPopupSearchesByAge() throws Exception {
        // The new member's age is read from its profile before the other members with the same tag
        // are added, so later searches can target that exact age.
        int age = Integer.parseInt(login(member(0, "同龄")).getAge());
        for (int i = 0; i < 60; i++) {
            member(0, "同龄"); // one age fills two pages of a search
        }
        login("seed15");
        YuanFenActivity a = Robolectric.buildActivity(YuanFenActivity.class).setup().get();
        waitFor(() -> rows(a).getCount() > 5);
        a.findViewById(R.id.txt_top_center).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Opening the popup sets the searchOpen flag on the UserManager singleton.
        assertTrue(UserManager.getInstance().searchOpen);
        // Index 12 is 30 and index 7 is 25. The label keeps the wheel order, giving "30-25", while
        // the search covers ages 25 to 30.
        pickAges(pop, 12, 7);
        assertEquals("30-25", ((TextView) pop.getContentView().findViewById(R.id.user_condition_txt_age)).getText().toString());
        pop.getContentView().findViewById(R.id.btn_condition_search).performClick();
        assertFalse(pop.isShowing());
        waitFor(() -> fateAdapter(a).getCount() > 0);
        for (int i = 0; i < fateAdapter(a).getCount(); i++) {
            for (int k = 0; k < 2; k++) {
                UserSimpleB u = fateAdapter(a).getItemAt(i).getThrees()[k];
                // A null uid marks the empty second place of a lone last user, so it is exempt
                // from the age check.
                assertTrue(u.getNickname() + " " + u.getAge(), u.getUid() == null || u.getAge() >= 25 && u.getAge() <= 30);
            }
        }
        // The same range searched directly gives the expected number of users shown in the list.
        SearchB ages = new SearchB();
        ages.setMinAge(25);
        ages.setMaxAge(30);
        UsersP reply = call(cb -> ServiceFactory.api().searchUsers(null, ages, cb));
        assertEquals(reply.getList().size(), shown(a).size());

        a.findViewById(R.id.txt_top_center).performClick();
        // Index 42 is age 60 on both wheels. The test waits on the presenter's response, then
        // checks that the adapter was emptied.
        pickAges(pop, 42, 42);
        pop.getContentView().findViewById(R.id.btn_condition_search).performClick();
        YuanfenPresenter presenter = (YuanfenPresenter) ((YuanfenWidget) a.findViewById(R.id.widget_yuanfen))
                .getPresenter();
        waitFor(() -> presenter.getUsersResponse().getList().isEmpty());
        assertEquals("no one is 60: the list is empty", 0, fateAdapter(a).getCount());

        a.findViewById(R.id.txt_top_center).performClick();
        // age - 18 selects the seeded age on both wheels, so only users of exactly that age
        // qualify.
        pickAges(pop, age - 18, age - 18);
        pop.getContentView().findViewById(R.id.btn_condition_search).performClick();
        waitFor(() -> fateAdapter(a).getCount() > 0);
        int firstPage = shown(a).size();
        // The extra page must still hold only that age, which proves that loading more repeats the
        // search and does not fall back to recommendations.
        pullUp((PullToRefreshListView) a.findViewById(R.id.prl_widget_yuanfen));
        waitFor(() -> shown(a).size() > firstPage);
        for (int i = 0; i < fateAdapter(a).getCount(); i++) {
            for (UserSimpleB u : fateAdapter(a).getItemAt(i).getThrees()) {
                assertTrue("more keeps the search", u == null || u.getUid() == null || u.getAge() == age);
            }
        }
    }

    /** The first number of an income ("3000-5000"), 0 when there is none. */
    private static int incomeFloor(UserSimpleB u) {
        // A "0" is prefixed and everything from the first non-digit on is removed. "3000-5000"
        // becomes "03000" and then 3000; a null income becomes "0null" and then 0.
        return Integer.parseInt(("0" + u.getIncome()).replaceAll("\\D.*", ""));
    }

    /** Picks an income band on the condition popup (index 0 is 不限) and searches. */
    private static void searchByIncome(Activity a, int band) {
        // Each call reopens the popup, picks the band by position on the latest list dialog and
        // starts the search.
        a.findViewById(R.id.txt_top_center).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.user_condition_income).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(band);
        pop.getContentView().findViewById(R.id.btn_condition_search).performClick();
    }

    /** An income band from the condition popup searches by its lower bound, and the first choice lifts the limit. */
    @Test
    public void conditionPopupSearchesByIncome() throws Exception {
        login("seed16");
        YuanFenActivity a = Robolectric.buildActivity(YuanFenActivity.class).setup().get();
        waitFor(() -> rows(a).getCount() > 5);
        YuanfenPresenter presenter = (YuanfenPresenter) ((YuanfenWidget) a.findViewById(R.id.widget_yuanfen))
                .getPresenter();
        // Band 5 matches none of the users, so the test waits until the response list is empty.
        searchByIncome(a, 5);
        waitFor(() -> presenter.getUsersResponse().getList().isEmpty());

        // Every user returned for band 3 must have an income floor of at least 5000.
        searchByIncome(a, 3);
        waitFor(() -> !presenter.getUsersResponse().getList().isEmpty());
        for (UserSimpleB u : presenter.getUsersResponse().getList()) {
            assertTrue(u.getIncome(), incomeFloor(u) >= 5000);
        }

        // Band 0 lifts the limit, so users below 5000 come back. The test polls until at least one
        // of them appears.
        searchByIncome(a, 0);
        waitFor(() -> presenter.getUsersResponse().getList().stream().anyMatch(u -> incomeFloor(u) < 5000));
    }

    /** The fate-test splash leads to setting my questions and closes itself. */
    @Test
    public void splashOpensSetQuestions() throws Exception {
        login("seed16");
        YFSplashActivity splash = Robolectric.buildActivity(YFSplashActivity.class).setup().get();
        // The button must both start the set page and finish the splash.
        splash.findViewById(R.id.btn_choose_question).performClick();
        assertEquals(YFSetQuestionActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The set page shows my saved questions and the categories; a category opens the question hall; save posts and closes. */
    @Test
    public void setQuestionsShowsMineAndSaves() throws Exception {
        login("seed17");
        // Maps question 1 to answer 12 and question 5 to answer 51. An error of 0 means the server
        // saved them; the empty string is the invite message.
        HashMap<Integer, Integer> mine = picks(1, 12, 5, 51);
        assertEquals(0, FateTest.<YfQuestionP>call(cb -> ServiceFactory.api().submitYfQuestion(mine, "", cb)).getError());
        YFSetQuestionActivity set = Robolectric.buildActivity(YFSetQuestionActivity.class).setup().get();
        GridView categories = (GridView) set.findViewById(R.id.yf_category);
        waitFor(() -> categories.getAdapter().getCount() == 3);
        LinearLayout container = (LinearLayout) set.findViewById(R.id.linear_question_container);
        // The container holds one child plus one per saved question, here two.
        assertEquals(1 + 2, container.getChildCount());
        // The set page loads the saved picks into the static selection map, which the question
        // hall reads later.
        assertEquals(mine, SetQuestionState.selectedAnswers);

        // The category at position 1 passes category id 2 in its InviteRequest.
        categories.getAdapter().getView(1, null, categories).performClick();
        Intent hall = next(set);
        assertEquals(YFChooseQuestionActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals(2, ((InviteRequest) hall.getSerializableExtra("param")).getCategoryId());

        ((EditText) set.findViewById(R.id.editText_pre_hint)).setText("一起聊聊吧");
        set.findViewById(R.id.btn_top_right).performClick();
        waitFor(set::isFinishing);
        assertEquals("保存成功", toast());
        MatchQuestionsP saved = call(cb -> ServiceFactory.api().getMatchQuestions(cb));
        assertEquals(2, saved.getQuestions().size());
        assertEquals("一起聊聊吧", saved.getInvite_message());
    }

    /** In the question hall each pick counts against the needed number, one more is refused, save posts the picks. */
    @Test
    public void chooseQuestionsFromCategory() throws Exception {
        login("seed18");
        YFSetQuestionActivity set = Robolectric.buildActivity(YFSetQuestionActivity.class).setup().get();
        GridView categories = (GridView) set.findViewById(R.id.yf_category);
        waitFor(() -> categories.getAdapter().getCount() == 3);
        categories.getAdapter().getView(2, null, categories).performClick();
        // The hall is built from the intent the category click started, so it receives its
        // InviteRequest.
        YFChooseQuestionActivity hall = Robolectric.buildActivity(YFChooseQuestionActivity.class, next(set)).setup().get();
        ListView lv = ((PullToRefreshListView) hall.findViewById(R.id.prl_set_question)).getRefreshableView();
        // Four questions, not counting header and footer views, are shown for this category.
        waitFor(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 4);
        // The hall counts picks against this static map, which the set page may have filled.
        // Clearing it makes the counter start at 0.
        SetQuestionState.selectedAnswers.clear();
        for (int i = 0; i < 4; i++) {
            View item = lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
            ((RadioGroup) item.findViewById(R.id.rdogroup_third)).getChildAt(i % 3).performClick();
            idle();
            if (i < 3) {
                assertEquals((i + 1) + " / 3", ((TextView) hall.findViewById(R.id.txt_top_center)).getText().toString());
            }
        }
        // The fourth pick exceeds the limit of three and is refused with a toast.
        assertEquals("已达到问题上限", toast());
        hall.findViewById(R.id.btn_top_right).performClick();
        waitFor(hall::isFinishing);
        MatchQuestionsP saved = call(cb -> ServiceFactory.api().getMatchQuestions(cb));
        // Only the three accepted picks are saved. The first saved question keeps the answer
        // picked for it.
        assertEquals(3, saved.getQuestions().size());
        assertEquals(91, saved.getQuestions().get(0).getQuestion_selected());
    }

    private static HashMap<Integer, Integer> picks(int... qa) {
        // Reads the arguments as pairs of question id and answer id. An odd count throws on qa[i +
        // 1], and a repeated question id keeps its last answer.
        HashMap<Integer, Integer> m = new HashMap<Integer, Integer>();
        for (int i = 0; i < qa.length; i += 2) {
            m.put(qa[i], qa[i + 1]);
        }
        return m;
    }

    /** The asker saves questions and invites the answerer; returns the asker. */
    private static UserDetailP askerInvites(String asker, String answererUid, HashMap<Integer, Integer> questions)
            throws Exception {
        // Leaves the asker logged in, which callers rely on.
        UserDetailP me = login(asker);
        assertEquals(0, FateTest.<YfQuestionP>call(cb -> ServiceFactory.api().submitYfQuestion(questions, "", cb)).getError());
        assertEquals(0, FateTest.<Yf_InvateQuetionP>call(cb -> ServiceFactory.api().getInviteQuestions(answererUid, cb)).getError());
        return me;
    }

    /** The invitation between the current user and other that I answered (or have to answer). */
    private static Yf_YuanFensB mine(Yf_YuanFensP shown, String me) {
        // Returns the first invitation whose answerer is me, or null. Callers dereference the
        // result, so a missing invitation ends the test with an exception.
        for (Yf_YuanFensB yf : shown.getYuanfens()) {
            if (yf.getAnswer_uid().equals(me)) {
                return yf;
            }
        }
        return null;
    }

    /** Asker and answerer go through the fate test by the API; the asker is logged in at the end, the result cached as chat does. */
    private static UserDetailP answeredScore(String asker, String answerer, HashMap<Integer, Integer> questions,
            HashMap<Integer, Integer> answers) throws Exception {
        // The answerer logs in first only to learn its uid. The asker then saves and invites, the
        // answerer reads the invitation and answers it, and the asker logs in last. The answerer's
        // profile is returned.
        UserDetailP b = login(answerer);
        UserDetailP a = askerInvites(asker, b.getUid(), questions);
        login(answerer);
        // An empty qid lists all invitations between the two users. The one the answerer must
        // answer supplies the qid.
        Yf_YuanFensP shown = call(cb -> ServiceFactory.api().getYfResult(a.getUid(), "", cb));
        String qid = mine(shown, b.getUid()).getQid();
        assertEquals(0, FateTest.<Yf_YuanFensP>call(cb -> ServiceFactory.api().submitYfAnswers(a.getUid(), qid, answers, cb)).getError());
        login(asker);
        // ChatPresenter.loadYuanfens(false, qid) hands the result over before ChatActivity.showMask opens the score page
        AppManager.getInstance().putTempData("yf_yuanfens",
                FateTest.<Yf_YuanFensP>call(cb -> ServiceFactory.api().getYfResult(b.getUid(), qid, cb)));
        return b;
    }

    private static View scoreRow(Activity score) {
        // Builds the first row of the score list, which carries the match text and its buttons.
        ListView lv = (ListView) score.findViewById(R.id.listview);
        return lv.getAdapter().getView(0, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The invited user answers one question at a time (an answer is required), the answers are posted, the score opens. */
    @Test
    public void answerQuestionsOneByOneThenScore() throws Exception {
        String me = login("seed7").getUid();
        UserDetailP asker = askerInvites("seed19", me, picks(5, 51, 6, 61, 7, 71));
        login("seed7");
        // as ChatPresenter.loadYuanfens(true, qid) hands over before ChatActivity.showRecharge opens the answer page
        Yf_YuanFensP shown = call(cb -> ServiceFactory.api().getYfResult(asker.getUid(), "", cb));
        // The answer page reads the asking user and the invitation from temp data during setup, so
        // both are stored before it is built.
        AppManager.getInstance().putTempData("yf_quser", shown.getUser());
        AppManager.getInstance().putTempData("yf_question", mine(shown, me));
        YfAnswerActivity answer = Robolectric.buildActivity(YfAnswerActivity.class).setup().get();
        ListView lv = (ListView) answer.findViewById(R.id.listview);
        // The answers agree with the asker on questions 5 and 7 but not on 6. Two of three agree,
        // shown as 66%.
        HashMap<Integer, Integer> mineAnswers = picks(5, 51, 6, 62, 7, 71);
        List<YfQuestionsB> questions = mine(shown, me).getQuestions();
        for (int q = 0; q < 3; q++) {
            assertEquals("他关心的问题(" + (q + 1) + "/3)", text(answer.getWindow().getDecorView(), R.id.txt_top_center));
            // Submitting before any option is chosen shows the hint and stays on the same
            // question.
            answer.findViewById(R.id.btn_submit).performClick();
            assertEquals(View.VISIBLE, answer.findViewById(R.id.tv_hint).getVisibility());
            List<YfAnswersB> options = questions.get(q).getAnswers();
            for (int i = 0; i < options.size(); i++) {
                // Clicks the option whose id equals the answer planned for this question, looked
                // up by the question's id.
                if (options.get(i).getId() == mineAnswers.get(questions.get(q).getId())) {
                    lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                }
            }
            answer.findViewById(R.id.btn_submit).performClick();
        }
        // The third submit posts the answers, closes the page and starts the score page, which is
        // built from that intent.
        waitFor(answer::isFinishing);
        YfScoreActivity score = Robolectric.buildActivity(YfScoreActivity.class, next(answer)).setup().get();
        assertEquals("你和他的般配度达:66%", text(scoreRow(score), R.id.tv_score_num));
    }

    /** The asker's score page shows the match and opens both users' answers side by side. */
    @Test
    public void scorePageOpensBothAnswers() throws Exception {
        // seed8 invites seed20 before the main exchange. seed20 therefore has an invitation of its
        // own to answer, which the send-answer button later opens.
        askerInvites("seed8", login("seed20").getUid(), picks(1, 12, 2, 22, 3, 32));
        // Only question 9 matches, so seed8 fits 1 of 3, shown as 33%. seed20 is logged in
        // afterwards.
        UserDetailP answerer = answeredScore("seed20", "seed8", picks(9, 91, 10, 101, 11, 111), picks(9, 91, 10, 102, 11, 113));
        YfScoreActivity score = Robolectric.buildActivity(YfScoreActivity.class).setup().get();
        View row = scoreRow(score);
        row.findViewById(R.id.btn_yf_send_answer).performClick();
        waitFor(score::isFinishing);
        assertEquals(YfAnswerActivity.class.getName(), next(score).getComponent().getClassName());
        // The answer page's invitation comes from temp data. Its question uid must be the
        // answerer's, which proves it is the earlier invitation.
        Yf_YuanFensB hers = AppManager.getInstance().getTempData("yf_question", false);
        assertEquals("her invitation to me opens", answerer.getUid(), hers.getQuestion_uid());
        assertEquals("TA符合我33%的要求", text(row, R.id.tv_score_num));
        assertEquals(answerer.getNickname() + "回答了" + ServiceFactory.api().getCurrentUser().getNickname() + "的问题",
                text(row, R.id.tv_desc_title));
        row.findViewById(R.id.tv_check_answer).performClick();
        YfCheckAnswerActivity check = Robolectric.buildActivity(YfCheckAnswerActivity.class, next(score)).setup().get();
        ExpandableListView list = (ExpandableListView) check.findViewById(R.id.listview_check_answer);
        // Shows one group per question, three here.
        ExpandableListAdapter answers = list.getExpandableListAdapter();
        assertEquals(3, answers.getGroupCount());
        // Both users picked answer 91 for the first question, so its first option shows both
        // avatars.
        View same = answers.getChildView(0, 0, false, null, list);
        assertEquals(View.VISIBLE, same.findViewById(R.id.iv_child_avatar1).getVisibility());
        assertEquals(View.VISIBLE, same.findViewById(R.id.iv_child_avatar2).getVisibility());
        // The second option of the second question shows only the second avatar, because only one
        // of the two users picked it.
        View theirs = answers.getChildView(1, 1, false, null, list);
        assertEquals(View.GONE, theirs.findViewById(R.id.iv_child_avatar1).getVisibility());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.iv_child_avatar2).getVisibility());
    }

    /** Mail hands the other user to the chat (keyed by uid, as ChatPresenter reads it) and goes back. */
    @Test
    public void scorePageMailGoesBackToChatWithUser() throws Exception {
        // Identical answers on all three questions give 100%.
        UserDetailP answerer = answeredScore("seed21", "seed9", picks(1, 11, 2, 21, 3, 31), picks(1, 11, 2, 21, 3, 31));
        YfScoreActivity score = Robolectric.buildActivity(YfScoreActivity.class).setup().get();
        View row = scoreRow(score);
        assertEquals("TA符合我100%的要求", text(row, R.id.tv_score_num));
        row.findViewById(R.id.btn_yf_mail).performClick();
        assertTrue(score.isFinishing());
        // The MessageUserB is stored under the answerer's uid, so it is read back with that key.
        MessageUserB user = AppManager.getInstance().getTempData(answerer.getUid(), false);
        assertEquals(answerer.getUid(), user.getUid());
        assertEquals(answerer.getNickname(), user.getNickname());
    }

    /** From the score page the asker invites the other user to answer again; the page closes. */
    @Test
    public void scorePageInvitesToAnswer() throws Exception {
        // Question 4 differs and the other two agree, but this test checks only the button text
        // and the new invitation.
        UserDetailP answerer = answeredScore("seed22", "seed10", picks(4, 41, 8, 81, 12, 121), picks(4, 42, 8, 81, 12, 121));
        YfScoreActivity score = Robolectric.buildActivity(YfScoreActivity.class).setup().get();
        View row = scoreRow(score);
        assertEquals("请她回答我的问题", text(row, R.id.btn_yf_send_answer));
        row.findViewById(R.id.btn_yf_send_answer).performClick();
        assertTrue(score.isFinishing());
        // The invite is sent asynchronously, so the test polls until a second invitation between
        // the two users exists alongside the answered one.
        waitFor(() -> FateTest.<Yf_YuanFensP>call(cb -> ServiceFactory.api().getYfResult(answerer.getUid(), "", cb))
                .getYuanfens().size() == 2);
    }
}
