/*
 * Mobile registration screen that hosts MobileRegistWidget, with this activity acting as both the
 * widget's view and its registration listener. Messages appear as toasts, and an error also closes
 * the screen. Both back paths, the title-bar button and the hardware back key, leave this screen
 * and open RegisterActivity.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.moblieregist.MobileRegistView;
import com.app.moblieregist.MobileRegistWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class MobileRegistActivity extends YFBaseActivity implements MobileRegistView
{
    private MobileRegistWidget registWidget;
    
    @Override
    public void showMessage(String message)
    {
        showToast(message);
    }
    
    @Override
    public void showError(String msg)
    {
        // The error text is shown before finish, so the toast still appears after the screen
        // closes.
        showToast(msg);
        finish();
    }

    @Override
    protected BaseWidget initWidget()
    {
        registWidget = (MobileRegistWidget) findViewById(R.id.widget_mobileregist);
        registWidget.setWidgetView(this);
        registWidget.setRegistListener(this);
        return registWidget;
    }
    
    @Override
    public void showMessage5(String message)
    {
        showToast(message);
    }
    
    @Override
    protected void afterCreate(Bundle savedInstanceState)
    {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.title_mobile_regist);
        setBackButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // The title-bar path finishes first and then opens RegisterActivity; the key
                // handler does the same two steps in the opposite order.
                finish();
                openActivity(RegisterActivity.class, null);
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        int action = event.getAction();
        boolean result = false;

        // A back-key down is consumed here and never reaches the default handling; every other key
        // does.
        if (action == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            openActivity(RegisterActivity.class, null);
            finish();
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
    
    @Override
    protected void initData()
    {
        super.initData();
    }
}
