package com.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.app.model.UserManager;
import com.app.service.ServiceController;
import com.app.util.AppUtil;

/**
 * Base receiver for connectivity changes and notification taps. Subclasses only choose which
 * screens the taps open.
 */
public abstract class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // On a connectivity change, the current network availability is passed to the service
        // controller.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean state = AppUtil.isNetworkAvailable(ctx);
            ServiceController.getInstance().resumeConnection(state);
        } else if (intent.getAction().equals(ctx.getPackageName() + "." + "action.notification")) {
            NotifyHelper.handleNotification(ctx, intent, this);
        }
        // Runs for every broadcast received, whatever its action.
        NotifyHelper.startServiceOfType(ctx, UserManager.getInstance().getAppConfig().serviceClass);
    }

    /**
     * override to provide the target class for new sender notifications
     **/
    public abstract Class<?> getSenderTargetClass();

    /**
     * override to provide the target class for follower, question and guest notifications
     **/
    public abstract Class<?> getFollowTargetClass();

}
