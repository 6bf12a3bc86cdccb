/*
 * Drives the app from the splash screen to the main screen with the touches a user would give,
 * checking each screen's controls along the way. Each step taps a control; next then takes the
 * activity the app asked to start from Robolectric's record, builds it with that intent and runs
 * checkControls on it. Touches come from atCentre and go to the decor view, and the main looper is
 * idled afterwards so posted clicks run. check walks the view tree depth first and carries a flag,
 * set once a list or scroll view is entered, that relaxes the checks below it.
 */
package com.dalvenia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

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
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The way in from the first screen on a 360 x 740 dp phone, by touch: splash, register, log in, the daily pick, the main
 * screen and its four tabs. On each screen every control the code wired (a click listener or a text field) is shown
 * with a size, lies on the screen (or in a list or scroll view) and takes a touch at its centre.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class,
        RealTabs.Tabs.class, RealTabs.Children.class})
public class ScreenWalkTest extends AppTestCase {

    @Test
    public void everyControlOnTheWayInIsOnScreenAndTakesATouch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the paused main looper by 3 s, so work the splash posts with a delay inside
        // that time runs before the next started activity is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Activity register = next(RegisterActivity.class);
        tap(register, R.id.btn_top_right);
        Activity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edittext_login_account)).setText("seed1");
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText("123456");
        tap(login, R.id.btn_login);
        Activity greet = next(BatchGreetActivity.class);
        tap(greet, R.id.txt_welcome_woman_pk_skip);
        MainActivity main = (MainActivity) next(MainActivity.class);
        Class<?>[] tabs = {MessageActivity.class, FoundActivity.class, UserMainActivity.class, YuanFenActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            // The index starts one ahead and wraps: i = 0 touches tab 1 and expects
            // MessageActivity, while i = 3 touches tab 0 and expects the last class,
            // YuanFenActivity.
            View tab = main.getTabWidget().getChildTabViewAt((i + 1) % tabs.length);
            touch(main.getWindow().getDecorView(), tab);
            waitFor(() -> true);
            assertEquals(tabs[i], main.getCurrentActivity().getClass());
            checkControls(main.getWindow().getDecorView());
        }
    }

    /** The next activity the app starts, brought up as the system would; its controls are checked. */
    private static Activity next(Class<?> expected) throws Exception {
        Intent[] next = {null};
        // A one-slot array lets the lambda store the intent, since a captured local must be
        // effectively final; getNextStartedActivity yields null until the app has started
        // something.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // Building from the captured intent hands the new screen the same extras the app sent, and
        // setup() takes it through create, start and resume so its views are laid out.
        Activity screen = Robolectric.buildActivity(expected.asSubclass(Activity.class), next[0]).setup().get();
        waitFor(() -> true);
        checkControls(screen.getWindow().getDecorView());
        return screen;
    }

    private static void tap(Activity screen, int id) {
        touch(screen.getWindow().getDecorView(), screen.findViewById(id));
    }

    /** A touch down and up at the centre of the view, sent to the window as a finger would. */
    private static void touch(View window, View target) {
        window.dispatchTouchEvent(atCentre(target, MotionEvent.ACTION_DOWN, 0));
        // The up comes 50 ms after the down, a short tap rather than a long press; each call reads
        // its own uptime.
        window.dispatchTouchEvent(atCentre(target, MotionEvent.ACTION_UP, 50));
        // Running the queue lets a click that the view posts on the up take effect before the
        // caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch event at the centre of the view, in window coordinates, the given milliseconds after its down. */
    private static MotionEvent atCentre(View target, int action, long after) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Centre in window coordinates, e.g. a 80 x 40 view at (20, 100) gives (60, 120); the
        // decor view sits at the window origin, so these are its own coordinates too.
        return MotionEvent.obtain(now, now + after, action, at[0] + target.getWidth() / 2f,
                at[1] + target.getHeight() / 2f, 0);
    }

    /** The view, or a view inside it that takes its touches (a button in its container), is pressed or focused. */
    private static boolean pressedWithin(View v) {
        if (v.isPressed() || v.isFocused()) {
            return true;
        }
        // The instanceof test in the condition means a plain view never enters the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (pressedWithin(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static void checkControls(View root) {
        check(root, root, false);
    }

    private static void check(View root, View v, boolean scrolls) {
        // A view that is invisible or gone is skipped together with everything inside it.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.hasOnClickListeners() || v instanceof EditText) {
            // Views without a resource id are named by toString so the failure message still
            // points somewhere.
            String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
            assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Inside a list or scroll view a child may lie beyond the visible area, so the bounds
            // test is waived there.
            assertTrue(name + " is off the screen", scrolls || at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
            if (!scrolls) {
                root.dispatchTouchEvent(atCentre(v, MotionEvent.ACTION_DOWN, 0));
                // Pressed state in scrolling parents appears only after the tap timeout, so the
                // clock is moved 200 ms before reading it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                boolean pressed = pressedWithin(v);
                // Pressed is read before the cancel, which clears it; cancelling instead of
                // lifting keeps the control from firing its click.
                root.dispatchTouchEvent(atCentre(v, MotionEvent.ACTION_CANCEL, 200));
                assertTrue(name + " is not reached by a touch", pressed);
            }
        }
        if (v instanceof ViewGroup) {
            // Once true, the flag stays true for every view further down.
            boolean inner = scrolls || v instanceof AbsListView || v instanceof ScrollView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(root, ((ViewGroup) v).getChildAt(i), inner);
            }
        }
    }
}
