/*
 * Shows the splash widget and hands launch routing to RunProcess: initWidget fires a login-status
 * check, then wires and initialises the widget, which later calls showProgress to register a
 * RunProcess as the app's launch process and start it.
 */
package com.dalvenia.main;

import android.view.KeyEvent;

import com.app.activity.YFBaseActivity;
import com.app.model.LaunchProcess;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseWidget;
import com.app.widget.BaseWidgetView;
import com.app.widget.SplashWidget;
import com.dalvenia.main.loginprocess.RunProcess;

/***
 * splash activity
 *
 *
 */
public class SplashActivity extends YFBaseActivity implements BaseWidgetView {
    private boolean splashDone = false;
    private SplashWidget splashWidget;
    // Every key press is consumed and handed to the splash widget
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        splashWidget.onBackPressed();
        return true;
    }
    @Override
    public void showProgress() {
        LaunchProcess process = new RunProcess();
        ServiceFactory.appContext().setLaunchProcess(process);
        // The return value is ignored. RunProcess.isFinished always returns false and finishes its
        // routing later through a Handler.
        process.isFinished();
    }
    @Override
    protected BaseWidget initWidget() {
        ServiceFactory.api().checkLoginStatus(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }
        });
        splashWidget = (SplashWidget) findViewById(R.id.widget_splash);
        splashWidget.setWidgetView(this);
        splashWidget.init();
        return splashWidget;
    }
}
