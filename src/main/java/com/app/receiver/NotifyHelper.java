/*
 * Turns a tapped push notification into navigation inside the app. handleNotification reads a
 * UserInfo from the intent's "param" extra and reports the click to the server. By notification
 * type it then opens the Receiver's follow screen, caches the sender and opens the sender screen,
 * or brings the app's task forward. Whatever the payload, it ends by clearing the notification
 * popups. bringAppToFront searches the running tasks for this package and falls back to the
 * launcher activity; startServiceOfType is called separately by Receiver on every broadcast.
 */
package com.app.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.app.model.entity.BaseModel;
import com.app.model.entity.UserInfo;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.widget.NotificationHelper;

import java.io.Serializable;
import java.util.List;

public class NotifyHelper {

    /**
     * Holds the last NotificationHelper built by handleNotification; it is replaced on each call
     * and used here only to cancel all popups.
     */
    private static NotificationHelper popup;

    /**
     * receiver supplies the target activity classes for the follow-type case and the new-sender
     * case.
     */
    public static void handleNotification(final Context context, Intent intent, Receiver receiver) {
        Bundle b = intent.getExtras();
        UserInfo form = null;
        if (b != null) {
            Serializable serializable = b.getSerializable("param");
            if (serializable != null) {
                // form stays null when there are no extras, no "param" entry, or an entry that is
                // not a UserInfo; the failed cast is caught and then no navigation happens.
                try {
                    form = (UserInfo) serializable;
                } catch (Exception e) {
                }
            }
        }
        if (null != form) {
            // The click report's result is ignored; the callback only satisfies the API signature.
            ResultCallback<GeneralResultP> call = new ResultCallback<GeneralResultP>() {
                @Override
                public void onSuccess(GeneralResultP object) {

                }
            };
            ServiceFactory.api().reportPushClick(call);
            int notifiType = form.getType();
            // Followers, question and guest notifications all open the same follow target, passing
            // only the uid.
            if (notifiType == NotifiesItemB.NotifyType.NotifyFollowers.getValue()
                    || notifiType == NotifiesItemB.NotifyType.NotifyQuestion.getValue()
                    || notifiType == NotifiesItemB.NotifyType.NotifyGuest.getValue()) {
                UserStatus userStatus = new UserStatus();
                userStatus.setUid(form.getUid());
                startFormActivity(context, receiver.getFollowTargetClass(), userStatus);
            } else if (notifiType == NotifiesItemB.NotifyType.NotifyNewSender.getValue()) {
                UserStatus userStatus = new UserStatus();
                userStatus.setUid(form.getUid());
                // The sender's avatar, uid and nickname are stored in the app context under the
                // uid before the activity starts, so the opened screen can look them up from the
                // uid it receives.
                MessageUserB msgUser = new MessageUserB();
                msgUser.setAvatar(form.getAvatar());
                msgUser.setUid(form.getUid());
                msgUser.setNickname(form.getNickName());
                ServiceFactory.appContext().putMessageUser(userStatus.getUid(), msgUser);
                startFormActivity(context, receiver.getSenderTargetClass(), userStatus);
            } else {
                // Any other type value, including unknown ones, just returns the user to the app.
                bringAppToFront(context);
            }
        }
        // Built from the current settings on every call, whether or not a form was read, so popups
        // are cleared even for an unreadable payload.
        popup = new NotificationHelper(context,
                ServiceFactory.appContext().getSettings().maxNotifyCount,
                ServiceFactory.appContext().getSettings().notifyStyle);
        popup.cancelAll();
    }

    /**
     * NEW_TASK is needed because the context comes from a broadcast receiver, not an activity;
     * SINGLE_TOP reuses the target if it is already on top. The model goes under "param", the same
     * key handleNotification reads.
     */
    private static void startFormActivity(Context context, Class<?> clz,
            BaseModel form) {
        Intent intent = new Intent(context, clz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != form) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", form);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private static void bringAppToFront(Context context) {
        boolean result = false;
        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Examines at most 100 tasks; the first one whose top activity belongs to this package is
        // used and the loop stops.
        List<RunningTaskInfo> taskList = mAm.getRunningTasks(100);
        for (RunningTaskInfo rti : taskList) {
            if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                // moveTaskToFront needs Honeycomb or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mAm.moveTaskToFront(rti.id, 0);
                } else {
                    // Prior to Honeycomb we have to start the top activity again instead
                    try {
                        Intent resultIntent = new Intent(context, Class.forName(rti.topActivity.getClassName()));
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(resultIntent);
                    } catch (ClassNotFoundException e) {
                        // If the class cannot be loaded, the trace is printed but result is still
                        // set true, so the launcher fallback does not run.
                        e.printStackTrace();
                    }
                }
                result = true;
                break;
            }
        }
        // No task of this app was found, so the app is started fresh through the launcher activity
        // from settings, marked as a MAIN/LAUNCHER start.
        if (!result) {
            Intent resultIntent = new Intent(context, ServiceFactory.appContext().getSettings().launcherActivity);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            resultIntent.setAction(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(resultIntent);
        }
    }

    /**
     * Starts service clz with the integer extra "type" set to 4, going through the application
     * context.
     */
    public static void startServiceOfType(Context context, Class<?> clz) {
        Intent notIntent = new Intent(context, clz);
        notIntent.putExtra("type", 4);
        context.getApplicationContext().startService(notIntent);
    }

}
