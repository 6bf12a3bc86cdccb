/*
 * Tests start-up routing, login, the saved-account drop-down and the four-tab main screen against
 * the shared AppTestCase server, with the RealTabs shadows so that the tabs come from the layout.
 * nextStarted() turns an expected navigation into the Intent the app asked to start, waiting and
 * idling the main looper until one is recorded. coldStart() resets the app's singletons before it
 * launches the splash. The tests log in through AppTestCase.login, which leaves state in the app
 * that later cold starts and the login screen act on.
 */
package com.dalvenia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.app.model.protocol.UserDetailP;
import com.app.net.ServiceFactory;
import com.dalvenia.main.activity.BatchGreetActivity;
import com.dalvenia.main.activity.FoundActivity;
import com.dalvenia.main.activity.LoginActivity;
import com.dalvenia.main.activity.MainActivity;
import com.dalvenia.main.activity.MessageActivity;
import com.dalvenia.main.activity.RegisterActivity;
import com.dalvenia.main.activity.UserMainActivity;
import com.dalvenia.main.activity.YuanFenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Cold start routing, log in, saved accounts, the main shell. */
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
        RealTabs.Children.class})
public class StartShellTest extends AppTestCase {

    // Waits up to ten seconds and consumes the intent it returns, so a second call waits for a
    // later start.
    private static Intent nextStarted() throws Exception {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A cold start: the app's singletons afresh, then the launcher activity past its splash (or splash ad) time. */
    private Intent coldStart() throws Exception {
        // Runs startApp again even though @Before already ran, so singletons are rebuilt and
        // onCreate runs anew. The server keeps its data, because it is created once per run.
        startApp();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Three seconds of looper time covers the splash, or its ad, so its routing decision has
        // been made before nextStarted() looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return nextStarted();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void coldStartRoutesByWhatIsSaved() throws Exception {
        // With no login yet in this test, the first cold start goes to the register screen.
        assertEquals(RegisterActivity.class.getName(), className(coldStart()));

        // A login followed by a logout makes the next cold start open the login screen instead.
        login("seed1", "123456");
        ServiceFactory.appContext().logout();
        assertEquals(LoginActivity.class.getName(), className(coldStart()));

        login("seed1", "123456");
        // This time the member stays logged in, and the last PK time is set to now before the
        // token refresh; with both, the test expects MainActivity.
        ServiceFactory.api().getCurrentUser().setLastGotPKTime(System.currentTimeMillis());
        ServiceFactory.api().refreshToken();
        assertEquals(MainActivity.class.getName(), className(coldStart()));
    }

    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void loginWithRightAndWrongPassword() throws Exception {
        LoginActivity activity = loginScreen();
        ((EditText) activity.findViewById(R.id.edittext_login_account)).setText("seed1");
        ((EditText) activity.findViewById(R.id.edittext_login_password)).setText("654321");
        activity.findViewById(R.id.btn_login).performClick();
        // toast() reads the app's own toast view; waitFor keeps idling until the reply to the
        // wrong password shows this text.
        waitFor(() -> "密码错误".equals(toast()));
        // A rejected login must start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edittext_login_password)).setText("123456");
        activity.findViewById(R.id.btn_login).performClick();
        // With the right password the app goes on to the batch-greet screen.
        assertEquals(BatchGreetActivity.class.getName(), className(nextStarted()));
        // Checked after nextStarted(), whose waitFor has already idled the looper, so the success
        // toast is shown by then.
        assertEquals("登录成功", toast());
        assertTrue(ServiceFactory.appContext().isLoggedIn());
    }

    @Test
    public void savedAccountsFillAndDelete() throws Exception {
        // Two members log in one after the other so that two accounts are cached; seed2's uid is
        // kept to find its row later.
        String seed2 = login("seed2", "123456").getUid();
        login("seed1", "123456");
        ServiceFactory.appContext().logout();
        LoginActivity activity = loginScreen();
        // Robolectric records the popup the drop-down shows, and getLatestPopupWindow fetches it.
        activity.findViewById(R.id.layout_view_drop).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView list = (ListView) popup.getContentView().findViewById(R.id.listview_userlogin_users);
        assertEquals(2, list.getAdapter().getCount());

        // Does not assume the list order: if item 0 is not seed2, for example because it is seed1,
        // row2 becomes 1.
        int row2 = seed2.equals(((UserDetailP) list.getAdapter().getItem(0)).getUid()) ? 0 : 1;
        // A null convertView makes the adapter build a new row outside the list. Clicks on it
        // still reach the adapter's handlers.
        View row = list.getAdapter().getView(row2, null, list);
        row.findViewById(R.id.txt_login_user_list_uid).performClick();
        assertEquals(seed2,
                ((EditText) activity.findViewById(R.id.edittext_login_account)).getText().toString());
        assertEquals("123456",
                ((EditText) activity.findViewById(R.id.edittext_login_password)).getText().toString());

        // Deleting must shrink both the adapter and the API's cached users, from 2 to 1.
        row.findViewById(R.id.imgView_login_user_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, ServiceFactory.api().getCachedUsers().size());
    }

    @Test
    public void mainShellHasFourTabsAndBackTwiceExits() throws Exception {
        login("seed1", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.getTabHost();
        assertEquals(4, tabs.getTabWidget().getTabCount());
        Class<?>[] screens = {YuanFenActivity.class, MessageActivity.class, FoundActivity.class,
                UserMainActivity.class};
        // Starts at the last tab so that every click changes the tab, since tab 0 is current once
        // the tab host is set up.
        for (int i = screens.length - 1; i >= 0; i--) {
            tabs.getTabWidget().getChildTabViewAt(i).performClick();
            // Runs the work the tab click posted before the current activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            // RealTabs.Children returns the activity it last started or switched to for the tab.
            Activity current = main.getCurrentActivity();
            assertEquals(screens[i], current.getClass());
        }

        // The test does not check the state after the first back press, only that the second one
        // finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
