/*
 * Drives the app from its launcher activity to the main tab screen against a server named by a
 * system property, one screen at a time. run() builds the current activity, prints its class name
 * and acts on it by its type, then next() waits for the activity that action starts and builds
 * that one. The loop ends only on MainActivity, where it also prints the shown tab, or fails on a
 * screen it has no action for. next() fails after ten seconds, through AppTestCase.waitFor, if
 * nothing is started.
 */
package com.dalvenia.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalvenia.main.activity.BatchGreetActivity;
import com.dalvenia.main.activity.LoginActivity;
import com.dalvenia.main.activity.MainActivity;
import com.dalvenia.main.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start command's app side: the app from its launcher, pointed by -Ddalvenia.server.url at the stubs/
 * server running as a process, walked to the main screen (logging in as seed1/123456), printing each screen.
 * Not part of the test run (its name does not end in Test): mvn test -Dtest=StartRun -Ddalvenia.server.url=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
        RealTabs.Children.class})
public class StartRun {

    @Test
    public void run() throws Exception {
        // StartRun does not extend AppTestCase, so it starts no server of its own and needs the
        // property to find one.
        assertNotNull("give the server: -Ddalvenia.server.url=http://127.0.0.1:<port>",
                System.getProperty("dalvenia.server.url"));
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // anything is clicked.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof MainActivity) {
                System.out.println("screen: " + ((MainActivity) screen).getCurrentActivity().getClass().getSimpleName()
                        + " (tab " + ((MainActivity) screen).getTabHost().getCurrentTab() + " of "
                        + ((MainActivity) screen).getTabWidget().getTabCount() + ")");
                return;
            }
            if (screen instanceof SplashActivity) {
                // Advances the main looper's clock by 1.5 s so the splash's delayed work can run;
                // the idle() calls in waitFor only run tasks that are already due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            } else if (screen instanceof RegisterActivity) {
                // Leaves the register screen through its top-right button rather than by
                // registering.
                screen.findViewById(R.id.btn_top_right).performClick();
            } else if (screen instanceof LoginActivity) {
                ((EditText) screen.findViewById(R.id.edittext_login_account)).setText("seed1");
                ((EditText) screen.findViewById(R.id.edittext_login_password)).setText("123456");
                // The login reply arrives on a background thread, and next() idles the main looper
                // until the resulting activity start is recorded.
                screen.findViewById(R.id.btn_login).performClick();
            } else if (screen instanceof BatchGreetActivity) {
                screen.findViewById(R.id.txt_welcome_woman_pk_skip).performClick();
            } else {
                fail("no way on from " + screen.getClass().getSimpleName());
            }
            // Each pass builds a new activity, and the earlier screens are not finished here.
            screen = next();
        }
    }

    /** The next activity the app starts, brought up as the system would. */
    private static Activity next() throws Exception {
        // A one-element array lets the lambda store the intent it found, because a lambda may only
        // capture effectively final locals.
        Intent[] next = {null};
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next start.
        AppTestCase.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        // Robolectric only records the intent, so the activity is built by hand from the class
        // named in it.
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}
