/*
 * Drives registration as a launch process in which each callback ignores its type and replaces the
 * current screen with a fixed next one. onStart opens mobile registration, onStop avatar upload,
 * onResume the main screen, onDestroy batch greet, and isFinished the registration answer screen
 * after clearing the stack.
 */
package com.dalvenia.main.loginprocess;

import android.app.Activity;

import com.app.model.LaunchProcess;
import com.app.model.UserManager;
import com.app.model.entity.BaseModel;
import com.app.net.ApiService;
import com.app.net.AppContext;
import com.app.net.ServiceFactory;
import com.dalvenia.main.activity.BatchGreetActivity;
import com.dalvenia.main.activity.MainActivity;
import com.dalvenia.main.activity.MobileRegistActivity;
import com.dalvenia.main.activity.RegAnswerActivity;
import com.dalvenia.main.activity.UploadavatarActivity;

/**
 * 注册启动界面
 *
 */
public class RegisterProcess extends LaunchProcess {
    private AppContext navigator = null;
    private ApiService userData = null;

    public RegisterProcess() {
        navigator = ServiceFactory.appContext();
        userData = ServiceFactory.api();
    }

    @Override
    public void onStart(int type) {
        navigateTo(MobileRegistActivity.class, null);
        UserManager.getInstance().needRefresh = true;
    }

    public void navigateTo(Class<? extends Activity> activity, BaseModel form) {
        // The current activity is read before the new one starts and finished afterwards, so the
        // screen being left is the one that closes.
        Activity act = navigator.getActivity();
        navigator.startActivity(activity, form, false, -1);
        act.finish();
    }

    @Override
    public void onStop(int type) {
        navigateTo(UploadavatarActivity.class, null);

    }

    @Override
    public void onResume(int type) {
        navigateTo(MainActivity.class, null);
        // Stamps the PK time and refreshes the token off the calling thread, after the main screen
        // has been requested.
        new Thread() {
            public void run() {
                super.run();
                userData.getCurrentUser().setLastGotPKTime(
                        System.currentTimeMillis());
                userData.refreshToken();
            }
        }.start();
    }

    @Override
    public void onDestroy(int type) {
        navigateTo(BatchGreetActivity.class, null);
    }

    @Override
    public boolean isFinished() {
        navigator.getNavigator().clearStack();
        navigateTo(RegAnswerActivity.class, null);
        // The answer step is marked as handled as soon as its screen opens, and isFinished always
        // returns true.
        UserManager.getInstance().needRegAnswer = false;
        return true;
    }

    @Override
    public ProcessType nextStep() {
        return LaunchProcess.ProcessType.EProcessRegister;
    }
}
