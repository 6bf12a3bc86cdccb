package com.dalvenia.main;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up for MainActivity (a TabActivity): Robolectric's own TabHost/TabActivity/ActivityGroup shadows replace the
 * framework's tabs with a detached stand-in; these empty shadows let the framework code run, so the tabs are the
 * layout's. A tab's activity is started the way LocalActivityManager does (created, resumed, its window embedded in
 * the tab content), through Robolectric's controller. Use with @Config(shadows = {RealTabs.Host.class,
 * RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Children.class}).
 */
public final class RealTabs {

    private RealTabs() {
    }

    /**
     * Adds nothing, so the framework TabHost code runs; extending ShadowViewGroup keeps
     * Robolectric's usual ViewGroup handling.
     */
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class Tabs extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class Children {
        /**
         * Keyed by tab id: a tab's activity is built once and reused on later switches, keeping
         * its state.
         */
        private final java.util.Map<String, Activity> started = new java.util.HashMap<String, Activity>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            current = started.get(id);
            if (current == null) {
                // The intent must name a component; one without it throws NullPointerException.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // The activity is left resumed; switching tabs never pauses it.
                current = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
                started.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // Null until the first startActivity.
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }
    }
}
