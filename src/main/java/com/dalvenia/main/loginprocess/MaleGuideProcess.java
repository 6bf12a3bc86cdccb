/*
 * Guides a male user through setting a nickname and then an avatar, as a launch process.
 * isFinished checks the user's sex and stored timestamps, opens the nickname or avatar-upload
 * screen, and returns true when it navigated. Timestamps written to the current user mark each
 * step as done, and token refreshes run on new threads.
 */
package com.dalvenia.main.loginprocess;

import android.app.Activity;

import com.app.model.LaunchProcess;
import com.app.model.entity.BaseModel;
import com.app.net.ApiService;
import com.app.net.AppContext;
import com.app.net.ServiceFactory;
import com.dalvenia.main.activity.UploadavatarActivity;
import com.dalvenia.main.activity.UserChangeNicknameActivity;

/**
 * 男用户操作引导流程
 *
 */
public class MaleGuideProcess extends LaunchProcess {
    private ApiService userData = null;
    private AppContext navigator = null;

    public MaleGuideProcess() {
        userData = ServiceFactory.api();
        navigator = ServiceFactory.appContext();
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onStop(int type) {
    }

    @Override
    public void onResume(int type) {
    }

    @Override
    public void onPause(int type) {
        // The upload time is stamped at once in this branch, so a later getLastUploadAvatarTime
        // check sees the avatar step as already asked.
        if (userData.getCurrentUser().getAvatar_auth() == -1
                && userData.getCurrentUser().getLastUploadAvatarTime() == 0) {
            navigateTo(UploadavatarActivity.class, null, true);
            navigator.setLaunchProcess(null);
            userData.getCurrentUser().setLastUploadAvatarTime(
                    System.currentTimeMillis());
        } else {
            navigator.getActivity().finish();
        }
        // The nickname time is stamped on every pause, whichever branch ran.
        userData.getCurrentUser().setLastEditNickNameTime(
                System.currentTimeMillis());
        new Thread() {
            public void run() {
                super.run();
                userData.refreshToken();
            }
        }.start();
    }

    @Override
    public void onDestroy(int type) {
        navigator.getActivity().finish();
    }

    @Override
    public boolean isFinished() {
        boolean result = false;
        if (userData.getCurrentUser().getSex() == 1) {// 男用户
            // Example: a male user with nickname time 0 is sent to the nickname screen first. Only
            // once that time is non-zero can the avatar step below run.
            if (userData.getCurrentUser().getLastEditNickNameTime() == 0) {
                navigateTo(UserChangeNicknameActivity.class, null, false);
                result = true;
            } else {
                if (!userData.getCurrentUser().isHasAvatar()
                        && userData.getCurrentUser().getLastUploadAvatarTime() == 0) {
                    navigateTo(UploadavatarActivity.class, null, false);
                    // Clearing the launch process ends the guide once the avatar screen has been
                    // opened.
                    navigator.setLaunchProcess(null);
                    result = true;
                    // The upload time is stamped on a background thread, so it is set only after
                    // this method may already have returned true.
                    saveAvatarUploadTime();
                }
            }
        }
        return result;
    }

    @Override
    public ProcessType nextStep() {
        return LaunchProcess.ProcessType.EProcessMaleChat;
    }

    public void navigateTo(Class<? extends Activity> activity, BaseModel form,
                           boolean isClose) {
        navigator.startActivity(activity, form, isClose, -1);
    }

    private void saveAvatarUploadTime() {
        new Thread() {
            public void run() {
                super.run();
                userData.getCurrentUser().setLastUploadAvatarTime(
                        System.currentTimeMillis());
                userData.refreshToken();
            }
        }.start();
    }
}
