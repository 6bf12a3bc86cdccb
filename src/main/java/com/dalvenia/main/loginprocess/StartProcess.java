/*
 * Routes a signed-in user to the first real screen. isFinished clears the navigator stack, then
 * routes by sex and avatar state when auto-login is on, or opens batch greet otherwise. The
 * lifecycle callbacks route again and stamp a timestamp on the current user, then refresh the
 * token on a new thread.
 */
package com.dalvenia.main.loginprocess;

import android.app.Activity;

import com.app.model.LaunchProcess;
import com.app.model.entity.BaseModel;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.AppContext;
import com.app.net.ServiceFactory;
import com.dalvenia.main.activity.BatchGreetActivity;
import com.dalvenia.main.activity.MainActivity;
import com.dalvenia.main.activity.UploadavatarActivity;
import com.dalvenia.main.activity.UserChangeNicknameActivity;

/**
 * 程序启动流程
 */
public class StartProcess extends LaunchProcess {
    private AppContext navigator = null;
    private ApiService userData = null;

    public StartProcess() {
        navigator = ServiceFactory.appContext();
        userData = ServiceFactory.api();
    }

    @Override
    public void onStart(int type) {

    }

    @Override
    public void onStop(int type) {

    }

    @Override
    public void onResume(int type) {
        // The PK time is stamped on a separate thread after navigation is requested, so it may
        // land after the new screen starts.
        routeBySex(type);
        new Thread() {
            public void run() {
                super.run();
                userData.getCurrentUser().setLastGotPKTime(System.currentTimeMillis());
                userData.refreshToken();
            }
        }.start();
    }

    /**
     * The type argument is not read. Routing depends only on the current user's sex and
     * avatar_auth.
     */
    private void routeBySex(int type) {
        if (1 == userData.getCurrentUser().getSex()) {// 男用户
            if (userData.getCurrentUser().getAvatar_auth() == UserDetailP.AVATAR_AUTH.AvatarFail.getValue()
                    || userData.getCurrentUser().getAvatar_auth() == UserDetailP.AVATAR_AUTH.AvatarNull
                    .getValue()) {
                // Example: a sex-1 user whose avatar failed or is missing goes to upload only if
                // not already asked today. Otherwise the user goes straight to the main screen.
                if (userData.isAvatarUploadAskedToday()) {
                    navigateTo(MainActivity.class, null);
                } else {
                    navigateTo(UploadavatarActivity.class, null);
                }
            } else {
                navigateTo(MainActivity.class, null);
            }
        } else if (userData.getCurrentUser().getSex() == 0) {
            if (userData.getCurrentUser().getAvatar_auth() == UserDetailP.AVATAR_AUTH.AvatarFail.getValue()
                    || userData.getCurrentUser().getAvatar_auth() == UserDetailP.AVATAR_AUTH.AvatarNull
                    .getValue()) {
                // A sex-0 user with no usable avatar goes to avatar upload once a nickname edit
                // time is recorded, and to the nickname screen before that.
                if (userData.getCurrentUser().getLastEditNickNameTime() > 0) {
                    navigateTo(UploadavatarActivity.class, null);
                } else {
                    navigateTo(UserChangeNicknameActivity.class, null);
                }
            } else {
                navigateTo(MainActivity.class, null);
            }
        } else {
            // Any other sex value goes straight to the main screen.
            navigateTo(MainActivity.class, null);
        }
    }

    @Override
    public void onPause(int type) {
        // Pause routes by avatar state alone, without checking sex, and then stamps the nickname
        // edit time.
        if (userData.getCurrentUser().getAvatar_auth() == UserDetailP.AVATAR_AUTH.AvatarFail.getValue()
                || userData.getCurrentUser().getAvatar_auth() == UserDetailP.AVATAR_AUTH.AvatarNull
                .getValue()) {
            navigateTo(UploadavatarActivity.class, null);
        } else {
            navigateTo(MainActivity.class, null);
        }
        new Thread() {
            public void run() {
                super.run();
                userData.getCurrentUser().setLastEditNickNameTime(System.currentTimeMillis());
                userData.refreshToken();
            }
        }.start();
    }

    @Override
    public void onDestroy(int type) {
        // Destroy always ends on the main screen and stamps the avatar upload time.
        navigateTo(MainActivity.class, null);
        new Thread() {
            public void run() {
                super.run();
                userData.getCurrentUser().setLastUploadAvatarTime(System.currentTimeMillis());
                userData.refreshToken();
            }
        }.start();
    }

    public void navigateTo(Class<? extends Activity> activity, BaseModel form) {
        // Reads the current activity before starting the next one, then finishes it.
        Activity act = navigator.getActivity();
        navigator.startActivity(activity, form, false, -1);
        act.finish();
    }

    @Override
    public boolean isFinished() {
        // The stack is cleared before either route, and isFinished always returns true.
        navigator.getNavigator().clearStack();
        if (userData.isAutoLogin()) {
            routeBySex(userData.getCurrentUser().getSex());
        } else {
            navigateTo(BatchGreetActivity.class, null);
        }
        return true;
    }

    @Override
    public ProcessType nextStep() {
        return LaunchProcess.ProcessType.EProcessStart;
    }
}
