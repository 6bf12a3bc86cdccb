/*
 * Shows two kinds of status-bar notifications: push and notice messages in recycled id slots, and
 * per-task download progress keyed by task id. Push paths fill the shared notifyData field and
 * call showNotification, which picks an id with nextId and reuses or creates a Notification for
 * that slot. updateNotification then sets the avatar, possibly after an asynchronous image load,
 * and buildNotification posts the notification with notifyData attached to its broadcast intent.
 * Download paths create one Notification per task in showDownload and repost it through
 * updateDownloadNotification on each progress change.
 */
package com.app.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.app.download.DownloadTask;
import com.app.model.UserManager;
import com.app.model.dao.bean.SysConfigB;
import com.app.model.entity.UserInfo;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.PushB;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.res.R;
import com.app.util.AppUtil;
import com.app.util.Logger;

import java.util.HashMap;
import java.util.Iterator;

public class NotificationHelper {

    /**
     * Push ids are handed out above this base. nextId returns values from idBase + 1 upward.
     */
    public final int idBase = 10000;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Created lazily by initDownloadNotifications and keyed by DownloadTask id, so each task keeps
     * one Notification across progress updates.
     */
    private HashMap<Integer, Notification> downloadNotifications = null;
    /**
     * Created lazily by nextId and keyed by push id, so a recycled id reuses the Notification and
     * RemoteViews already stored for it.
     */
    private HashMap<Integer, Notification> pushNotifications = null;
    /**
     * Loaded once in the constructor, so sound and vibrate settings changed later are not seen by
     * this instance.
     */
    private SysConfigB sysConfig = null;
    /**
     * User data for the push being shown. buildNotification puts it into the intent extras, so it
     * must be set before showNotification is called.
     */
    private UserInfo notifyData = null;
    /**
     * Number of push id slots; zero or less means ids grow without wrapping.
     */
    private int maxCount = 0;
    private int iconRes = -1;
    /**
     * A value above -1 means every push uses this fixed avatar resource and no image is fetched.
     */
    private int defaultAvatarRes = -1;
    private int lastId = idBase;
    private Vibrator vibrator = null;

    public NotificationHelper(Context context, int maxCount, int icon) {
        // Keeps the application context rather than the caller's Context, because it is held for
        // the helper's lifetime and used by async callbacks.
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        sysConfig = UserManager.getInstance().loadSysConfig();
        this.maxCount = maxCount;
        this.iconRes = icon;
        defaultAvatarRes = ServiceFactory.appContext().getConfig().notifyAvatar;

        // If the vibrator lookup throws, vibrator stays null and buildNotification falls back to
        // the default vibrate flag.
        try {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception e) {
            vibrator = null;
        }

    }

    /**
     * Also creates pushNotifications on first use, which showNotification relies on before calling
     * get.
     */
    private int nextId() {
        if (pushNotifications == null) {
            pushNotifications = new HashMap<Integer, Notification>();
        }
        if (maxCount > 0) {
            // Wraps before incrementing. With maxCount 3, ids run 10001, 10002, 10003, then 10001
            // again, so a new push replaces the oldest one in that slot.
            if (lastId >= idBase + maxCount) {
                lastId = idBase;
            }
        }
        lastId++;
        Logger.error("push", "id" + lastId);
        return lastId;
    }


    public void showNotifyItem(NotifiesItemB notify, int layoutId) {
        Logger.error("push", "sound===" + notify.getSound());
        // Only these five notice types are shown. Any other type returns without posting or
        // touching notifyData.
        if (notify.getType() == NotifiesItemB.NotifyType.NotifyQuestion.getValue()
                || notify.getType() == NotifiesItemB.NotifyType.NotifyGuest.getValue()
                || notify.getType() == NotifiesItemB.NotifyType.NotifyFollowers.getValue()
                || notify.getType() == NotifiesItemB.NotifyType.NotifyNewSender.getValue()
                || notify.getType() == NotifiesItemB.NotifyType.NotifyNormal.getValue()) {
            notifyData = new UserInfo();
            notifyData.setUid(notify.getUid());
            notifyData.setAvatar(notify.getAvatar());
            notifyData.setNickName(notify.getNickname());
            notifyData.setType(notify.getType());
            String desc = notify.getDesc();
            // Uses the question text as the body when desc is empty.
            if (TextUtils.isEmpty(desc)) {
                desc = notify.getQuestion();
            }
            boolean sound = false;
            boolean vibrate = false;
            boolean light = false;
            // Positive counts turn each effect on. buildNotification still checks them against
            // sysConfig.
            if (notify.getSound() > 0) {
                sound = true;
            }
            if (notify.getVibrate() > 0) {
                vibrate = true;
            }
            if (notify.getLight() > 0) {
                light = true;
            }
            showNotification(notify.getTitle(), desc, notify.getTitle(), notify.getAvatar(),
                    sound, vibrate, light);
        }
    }

    public void showPush(PushB push, int layoutId) {
        boolean sound = false;
        boolean vibrate = false;
        boolean light = false;
        if (push.getSound() > 0) {
            sound = true;
        }
        if (push.getVibrate() > 0) {
            vibrate = true;
        }
        if (push.getLight() > 0) {
            light = true;
        }
        Logger.error("push", "sound===" + push.getSound());
        notifyData = new UserInfo();
        notifyData.setUid(push.getUid());
        notifyData.setAvatar(push.getImg());
        notifyData.setNickName(push.getTitle());
        // Every push is tagged with the NotifyNewSender type, whatever the payload holds, so the
        // receiver handles it like that notice type.
        notifyData.setType(NotifiesItemB.NotifyType.NotifyNewSender.getValue());
        showNotification(push.getTitle(), push.getDesc(), push.getTitle(), push.getImg(), sound,
                vibrate, light);
    }

    public void showNotification(String title, String desc, String ticker, String imgUrl,
                                 boolean sound, boolean vibrate, boolean light) {
        initDownloadNotifications();
        int id = nextId();
        // Non-null only when a wrapped id is reused. The old Notification is then updated in
        // place, and flags ORed into its defaults earlier stay set.
        Notification notification = pushNotifications.get(id);
        if (notification == null) {
            notification = new Notification();
            notification.icon = iconRes;
            notification.contentView = new RemoteViews(context.getPackageName(),
                    R.layout.push_notify);
            pushNotifications.put(id, notification);
        }
        updateNotification(title, desc, ticker, imgUrl, id, notification, sound, vibrate, light);
    }

    public void updateNotification(final String title, final String desc, final String ticker,
                                   final String imgUrl, final int id, final Notification notification,
                                   final boolean sound, final boolean vibrate, final boolean light) {
        // Captures notifyData now, because another push may overwrite the field while the bitmap
        // loads.
        final UserInfo data = notifyData;
        if (defaultAvatarRes > -1) {
            notification.contentView.setImageViewResource(R.id.img_push_notify_avatar,
                    defaultAvatarRes);
            buildNotification(title, desc, ticker, id, notification, sound, vibrate, light);
        } else {
            if (!TextUtils.isEmpty(imgUrl)) {
                try {
                    // Any exception while building the URL or starting the load goes to the catch
                    // below, which shows the default avatar and posts at once.
                    String url = UserManager.getInstance().buildUrl(imgUrl);
                    ServiceFactory.imageService().loadBitmap(url, new ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap obj) {
                            // A failed load yields null, which falls back to the configured
                            // default avatar.
                            if (obj == null) {
                                notification.contentView.setImageViewResource(
                                        R.id.img_push_notify_avatar,
                                        ServiceFactory.appContext().getConfig().defaultAvatar);
                            } else {
                                notification.contentView.setImageViewBitmap(
                                        R.id.img_push_notify_avatar, obj);
                            }

                            // Puts back the captured user data so the intent built next carries
                            // this push's data, not a later one's.
                            notifyData = data;
                            buildNotification(title, desc, ticker, id, notification, sound,
                                    vibrate, light);
                        }
                    });
                } catch (Exception e) {
                    if (Logger.enabled) {
                        e.printStackTrace();
                    }
                    notification.contentView.setImageViewResource(R.id.img_push_notify_avatar,
                            ServiceFactory.appContext().getConfig().defaultAvatar);
                    buildNotification(title, desc, ticker, id, notification, sound, vibrate, light);
                }
            } else {
                notification.contentView.setImageViewResource(R.id.img_push_notify_avatar,
                        ServiceFactory.appContext().getConfig().defaultAvatar);
                buildNotification(title, desc, ticker, id, notification, sound, vibrate, light);
            }
        }
    }

    private void buildNotification(String title, String desc, String ticker, int id,
                                   Notification notification, boolean sound, boolean vibrate, boolean light) {
        // Nothing is posted when the title or body is empty, though the avatar has already been
        // set on the views.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            // Title and body are treated as HTML, so markup in them is rendered instead of shown
            // as raw text.
            Spanned spdTitle = Html.fromHtml(title);
            Spanned spdDesc = Html.fromHtml(desc);
            notification.contentView.setTextViewText(R.id.txt_push_notify_title, spdTitle);
            notification.contentView.setTextViewText(R.id.txt_push_notify_desc, spdDesc);

            if (!TextUtils.isEmpty(ticker)) {
                notification.tickerText = ticker;
            }
            if (sound) {
                // Sound needs both the per-message flag and the global setting. The URI points at
                // the notify_sound raw resource in this package.
                if (sysConfig.isSound()) {
                    notification.sound = Uri.parse("android.resource://" + context.getPackageName()
                            + "/" + R.raw.notify_sound);
                }
            }
            if (vibrate) {
                if (sysConfig.isVibrate()) {
                    // With a vibrator, the phone vibrates right now using vibratePattern, and -1
                    // means no repeat. Without one, the system default vibration is requested on
                    // the notification.
                    if (vibrator == null) {
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                    } else {
                        vibrator.vibrate(vibratePattern, -1);
                    }
                }
            }
            if (light) {
                notification.defaults |= Notification.DEFAULT_LIGHTS;
            }
            notification.when = System.currentTimeMillis();

            // A broadcast action built from the package name, so a receiver in this app can
            // register for it.
            Intent resultIntent = new Intent(context.getPackageName() + "." + "action.notification");
            if (notifyData != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("param", notifyData);
                resultIntent.putExtras(bundle);
            }
            // The request code is the push id, so each slot has its own PendingIntent.
            // FLAG_UPDATE_CURRENT swaps in the new extras when a slot is reused.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
            try {
                Logger.error("push", "id===" + id);
                // Failures from the manager are caught so a failed post does not crash the caller.
                notificationManager.notify(id, notification);
            } catch (Exception e) {
                if (Logger.enabled) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Android reads this as a 100 ms delay, then 300 ms of vibration.
     */
    long vibratePattern[] = new long[]{100, 300};

    public void cancelAll() {
        if (pushNotifications != null) {
            Iterator<Integer> iterator = pushNotifications.keySet().iterator();
            while (iterator.hasNext()) {
                // 取消与指定标识（ID）相关联的通知
                notificationManager.cancel(iterator.next());
            }
            // Clears the slots so the next push builds fresh Notification objects. lastId is not
            // reset, so id recycling goes on where it left off.
            pushNotifications.clear();
        }
        // 取消设置过的通知，无论id是什么。
        notificationManager.cancelAll();
    }

    /**
     * 初始化notification
     */
    private void initDownloadNotifications() {
        if (downloadNotifications == null) {
            downloadNotifications = new HashMap<Integer, Notification>();
        }
    }

    /**
     * 显示下载的notification
     *
     * @param task
     */
    public void showDownload(final DownloadTask task) {
        initDownloadNotifications();
        // A task is looked up by id, so the views are built only on its first call, and later
        // calls just refresh the progress.
        Notification notification = downloadNotifications.get(task.getId());
        if (notification == null) {
            notification = new Notification();
            // An icon of -1 means the task has none, so the system download icon is used for both
            // the status bar and the layout.
            if (task.getIcon() == -1) {
                notification.icon = android.R.drawable.stat_sys_download;
            } else {
                notification.icon = task.getIcon();
            }
            final RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                    R.layout.notification_down);
            if (task.getIcon() == -1) {
                remoteView.setImageViewResource(R.id.img_icon,
                        android.R.drawable.stat_sys_download);
            } else {
                remoteView.setImageViewResource(R.id.img_icon, task.getIcon());
            }
            if (!TextUtils.isEmpty(task.getIconUrl())) {
                // The loaded bitmap only changes the views. It appears on the next post made by
                // updateDownloadNotification.
                ServiceFactory.imageService().loadBitmap(task.getIconUrl(), new ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap obj) {
                        remoteView.setImageViewBitmap(R.id.img_icon, obj);
                    }
                });
            }
            String title = context.getString(R.string.notify_down) + task.getName();
            remoteView.setTextViewText(R.id.txt_download_name, title);
            notification.contentView = remoteView;
            notification.tickerText = title;
            // Tapping opens the downloaded file as an APK for install. The read-URI grant lets the
            // installer open the URI returned by AppUtil.fileUri.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(AppUtil.fileUri(context, task.getFilePath()),
                    "application/vnd.android.package-archive");
            // The task id is the request code, so each download keeps its own PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, task.getId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
            downloadNotifications.put(task.getId(), notification);
        }
        updateDownloadNotification(task, notification);
    }

    private void updateDownloadNotification(DownloadTask task, Notification notification) {
        // Does nothing if the views were never set. Every notification built in showDownload has
        // them.
        if (notification.contentView != null) {
            // status 32: failed, 16: finished
            if (task.getStatus() == 32) {
                // Failure shows the title in red and clears the time and speed fields. The
                // progress bar is left where it stopped.
                String title = context.getString(R.string.notify_down_fail) + task.getName();
                notification.contentView.setTextViewText(R.id.txt_download_name, title);
                notification.contentView.setTextColor(R.id.txt_download_name, Color.RED);
                notification.contentView.setTextViewText(R.id.txt_update_notification_remaining_time,
                        "");
                notification.contentView.setTextViewText(R.id.txt_update_notification_speed, "");
            } else {
                // Finished shows the install hint. It still falls through to the progress update
                // below, so the bar is drawn full.
                if (task.getStatus() == 16) {
                    String title = context
                            .getString(R.string.notify_down_success) + task.getName();
                    notification.contentView.setTextViewText(R.id.txt_download_name, title);
                    notification.contentView.setTextViewText(R.id.txt_update_notification_remaining_time,
                            context.getString(R.string.notify_down_install));
                    notification.contentView.setTextViewText(R.id.txt_update_notification_speed, "");
                } else if (task.getSpeed() > 0) {
                    // Remaining size divided by speed. With total 10,000,000, downloaded 4,000,000
                    // and speed 200,000, this gives 30 seconds. When speed is zero the time and
                    // speed text keep their last values.
                    int time = (int) ((task.getTotalSize() - task.getDownloadedSize()) / task.getSpeed());// 总共剩多少秒时间
                    String str = AppUtil
                            .formatTime(time, context.getString(R.string.notify_time_second),
                                    context.getString(R.string.notify_time_minute));
                    notification.contentView.setTextViewText(R.id.txt_update_notification_remaining_time,
                            str);

                    str = AppUtil.formatSpeed(task.getSpeed());
                    notification.contentView.setTextViewText(R.id.txt_update_notification_speed, str);
                }
                // Percent done. With 4,000,000 of 10,000,000 downloaded, this gives 40. A total of
                // zero or less shows 0 instead of dividing by zero.
                int countProgress = task.getTotalSize() > 0
                        ? (int) (task.getDownloadedSize() * 100 / task.getTotalSize()) : 0;
                notification.contentView.setProgressBar(R.id.pgb_update_notification, 100, countProgress,
                        false);
            }

            // Reposting under the task id replaces the existing notification instead of adding a
            // new one.
            notificationManager.notify(task.getId(), notification);
        }
    }

    /**
     * 取消下载的通知
     *
     * @param task
     */
    public void cancelDownload(DownloadTask task) {
        // Creates the map if needed so remove below cannot hit null when no download has been
        // shown yet.
        initDownloadNotifications();
        notificationManager.cancel(task.getId());
        downloadNotifications.remove(task.getId());
    }

}
