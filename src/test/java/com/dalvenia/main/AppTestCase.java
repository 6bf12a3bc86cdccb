package com.dalvenia.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.protocol.UserDetailP;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.dalvenia.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Base of the app's tests: one in-process replacement server on 127.0.0.1 for the whole run, the app pointed at it
 * through the dalvenia.server.url setting, and the app's singletons started afresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so one server serves every test in the JVM; it is started on the first startApp and
     * never stopped here.
     */
    protected static StubServer server;

    private static final String[] SINGLETONS = {"com.app.model.UserManager", "com.app.model.dao.DaoManager",
            "com.app.api.AppManager", "com.app.api.AppApi", "com.app.msg.MessageManager", "com.app.msg.NotifyManager",
            "com.app.service.ServiceController", "com.app.model.CacheCleaner", "com.app.ui.ToastHelper",
            "com.app.widget.DialogHelper", "com.app.net.api.ApiClient", "com.app.download.DownloadManager",
            "com.app.adwidget.ADPresenter", "com.app.wxpay.WxPayManager", "com.app.api.SchemeUrlRouter"};

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            // The tests reach the server only through url(), never through a fixed port.
            server = StubServer.start(0);
        }
        // Set before onCreate below, so the restarted app reads this test's server address; the
        // map setting points at the same server.
        System.setProperty("dalvenia.server.url", server.url());
        System.setProperty("dalvenia.map.url", server.url());
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("com.app.msg.NotifyManager$")) {
                t.interrupt(); // the notices poll of a main screen left open by an earlier test
            }
        }
        // The database manager is shut and the ORMLite helper cleared before the singleton fields
        // are nulled, so the next onCreate opens a new helper.
        com.app.model.dao.DaoManager.Instance().onDestroy();
        OpenHelperManager.setHelper(null);
        // Only static fields whose type is the class itself are nulled, so the next getter call
        // builds a new instance. A name missing from the classpath fails every test with
        // ClassNotFoundException.
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Rebuilds the app's start-up state against the fresh singletons and the properties set
        // above.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Logs in through the app's own calls, as LoginPresenter does (seed members: seed1..seed24 / 123456). */
    protected static UserDetailP login(String account, String password) throws Exception {
        LoginB form = new LoginB();
        form.userName = account;
        form.password = password;
        UserDetailP user = call(cb -> ServiceFactory.api().login(form, cb));
        ServiceFactory.api().relogin(user, form);
        ServiceFactory.appContext().onLoginSuccess();
        ServiceFactory.api().clearSession();
        return user;
    }

    /** Logs in with a form from member(). */
    protected static UserDetailP login(LoginB form) throws Exception {
        return login(form.userName, form.password);
    }

    /** A new member registered on the server (sex 1 = man, 0 = woman); returns the form to log in with. */
    protected static LoginB member(int sex, String nickname) throws Exception {
        RegisterB reg = new RegisterB();
        reg.setSex(sex);
        reg.setNickName(nickname);
        reg.setBirthday("1991-03-01");
        UserDetailP user = call(cb -> ServiceFactory.api().register(reg, cb));
        LoginB form = new LoginB();
        // The uid and password come from the server's registration reply, not from the form sent.
        form.userName = user.getUid();
        form.password = user.getPassword();
        return form;
    }

    /** The text of the latest toast (the app's toasts are its own view holding txt_toast_message). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with a view but no txt_toast_message gives null. Only toasts without a view fall
        // back to the plain text.
        if (t != null && t.getView() != null) {
            TextView text = t.getView().findViewById(R.id.txt_toast_message);
            return text == null ? null : text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands a pull-up ("more") to the listener the screen registered on its pull-to-refresh view. */
    @SuppressWarnings("unchecked")
    protected static void pullUp(PullToRefreshBase<? extends AbsListView> ptr) throws Exception {
        // This is the library's private field. It throws NoSuchFieldException if renamed, and a
        // screen that set no listener gives a NullPointerException.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<AbsListView>) f.get(ptr))
                .onPullUpToRefresh((PullToRefreshBase<AbsListView>) ptr);
    }

    /** Makes one request through the app's own API and returns what its callback got. */
    protected static <T> T call(Consumer<ResultCallback<T>> request) throws Exception {
        final AtomicReference<T> reply = new AtomicReference<T>();
        final AtomicBoolean done = new AtomicBoolean();
        // Only onSuccess sets done, so a failed request ends in waitFor's timeout assertion rather
        // than returning null.
        request.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                reply.set(result);
                done.set(true);
            }
        });
        waitFor(done::get);
        return reply.get();
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on background threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10 s wall-clock deadline; it does not use looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Runs the callbacks posted to the main thread; the sleep lets the HTTP threads
            // deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Drains work posted after the condition became true, so the caller sees settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
