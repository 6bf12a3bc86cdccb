/*
 * Decides where the app goes first after launch. isFinished checks login state, cache validity,
 * network and whether the user's age is known, then posts one of three messages to a Handler. The
 * Handler opens login, hands over to a new StartProcess, or picks login or registration from the
 * cached users. isFinished always returns false because routing finishes later.
 */
package com.dalvenia.main.loginprocess;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.app.model.LaunchProcess;
import com.app.model.UserManager;
import com.app.model.entity.BaseModel;
import com.app.net.ApiService;
import com.app.net.AppContext;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.dalvenia.main.activity.LoginActivity;
import com.dalvenia.main.activity.RegisterActivity;

/**
 * 程序进入流程
 *
 */
public class RunProcess extends LaunchProcess {
    private AppContext navigator = null;
    private ApiService userData = null;
    private Handler handler = null;
    private final int MSG_LOGIN = 0;
    private final int MSG_START = 1;
    private final int MSG_REGISTER = 2;

    public RunProcess() {
        navigator = ServiceFactory.appContext();
        userData = ServiceFactory.api();
        // A Handler built without a Looper binds to the constructing thread's Looper, so network
        // callbacks are routed on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_LOGIN:
                        navigateTo(LoginActivity.class, null);
                        break;
                    case MSG_START:
                        // The new StartProcess replaces this one as the app's launch process
                        // before it is asked to route.
                        LaunchProcess process = new StartProcess();
                        navigator.setLaunchProcess(process);
                        process.isFinished();
                        break;
                    case MSG_REGISTER:
                        routeToLoginOrRegister();
                        break;
                }
            }
        };
    }

    @Override
    public boolean isFinished() {
        routeByState();
        return false;
    }

    @Override
    public ProcessType nextStep() {
        return LaunchProcess.ProcessType.EProcessRun;
    }

    public void navigateTo(Class<? extends Activity> activity, BaseModel form) {
        Activity act = navigator.getActivity();
        navigator.startActivity(activity, form, false, -1);
        act.finish();
    }


    private void routeByState() {
        navigator.finishActivity();
        if (navigator.isLoggedIn()) {
            if (userData.isCacheValid()) {
                if (navigator.isNetworkAvailable()) {
                    // A logged-in user with a valid cache and network but no age loaded waits for
                    // the login status check before starting. Only its success callback is used,
                    // and its result is not inspected.
                    if (UserManager.getInstance().getSelfUser().getAge() == null) {
                        userData.checkLoginStatus(new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                handler.sendEmptyMessage(MSG_START);
                            }
                        });
                    } else {
                        handler.sendEmptyMessage(MSG_START);
                    }
                } else {
                    handler.sendEmptyMessage(MSG_LOGIN);
                }
            } else {
                // Example: a logged-in user with an invalid cache, or a user not logged in at all,
                // both lead to MSG_REGISTER.
                handler.sendEmptyMessage(MSG_REGISTER);
            }
        } else {
            handler.sendEmptyMessage(MSG_REGISTER);
        }

    }

    private void routeToLoginOrRegister() {
        // Any cached user, even one, leads to the login screen, and an empty list leads to
        // registration.
        if (userData.getCachedUsers().size() > 0) {
            navigateTo(LoginActivity.class, null);
        } else {
            navigateTo(RegisterActivity.class, null);
        }
    }
}
