package com.dalvenia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class,
        RealTabs.Tabs.class, RealTabs.Children.class})
public class ScreenDump extends AppTestCase {

    static void dump(String name, View root) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + name + " root " + root.getWidth() + "x" + root.getHeight());
        walk(root, "");
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(Color.MAGENTA);
            root.draw(c);
            try (FileOutputStream out = new FileOutputStream("/tmp/ui/shots/" + name + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static void walk(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String flag = (v.getWidth() == 0 || v.getHeight() == 0) ? " !ZERO" : "";
        if (at[0] + v.getWidth() > 360 * 1 + 1 || at[1] + v.getHeight() > 740 + 1 || at[0] < 0 || at[1] < 0) flag += " !OFF";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " [" + at[0] + "," + at[1] + " "
                + v.getWidth() + "x" + v.getHeight() + "]" + text + flag + (v.hasOnClickListeners() ? " click" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), indent + "  ");
        }
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + v.getId();
        }
    }

    static Activity next() throws Exception {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    static void screen(String name, Activity a) throws Exception {
        dump(name, a.getWindow().getDecorView());
    }

    static void dialog(String name) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) dump(name, d.getWindow().getDecorView());
    }

    @Test
    public void walkFromStart() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen("splash", splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Activity reg = next();
        screen("register", reg);
        reg.findViewById(R.id.btn_top_right).performClick();
        Activity login = next();
        screen("login", login);
        ((EditText) login.findViewById(R.id.edittext_login_account)).setText("seed1");
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Activity greet = next();
        waitFor(() -> true);
        screen("batchgreet", greet);
        greet.findViewById(R.id.txt_welcome_woman_pk_skip).performClick();
        Activity main = next();
        waitFor(() -> true);
        screen("main", main);
    }
}
