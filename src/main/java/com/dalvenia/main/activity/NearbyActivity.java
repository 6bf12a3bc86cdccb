/*
 * Nearby screen built around a RadarWidget, with this activity as the widget's view. The refresh
 * button restarts the radar scan and the back button finishes. The widget's callbacks become
 * toasts, where empty texts fall back to default strings except in showWarning, and success tips
 * get the first-greet suffix.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.model.CacheCleaner;
import com.app.radar.RadarWidget;
import com.app.radar.RadarWidgetView;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class NearbyActivity extends YFBaseActivity implements RadarWidgetView
{
    private RadarWidget radarWidget = null;
    
    @Override
    protected void afterCreate(Bundle savedInstanceState)
    {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.nearby_title);
        CacheCleaner.getInstance().addActivity(this);
    }
    
    @Override
    protected void initData()
    {
        super.initData();
        setRefreshButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Refresh resets the radar scan rather than reloading a list.
                radarWidget.resetScan();
            }
        });
        
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });
    }

    @Override
    protected BaseWidget initWidget()
    {
        radarWidget = (RadarWidget) findViewById(R.id.widget_radar);
        radarWidget.setWidgetView(this);
        radarWidget.initWidget();
        return radarWidget;
    }

    @Override
    public void showMessage6(String msg)
    {
        // An empty or null message falls back to the app_great_fail string.
        if (TextUtils.isEmpty(msg))
        {
            msg = getStringRes(R.string.app_great_fail);
        }
        showToast(msg);
    }
    
    @Override
    public void onRefresh()
    {
    }
    
    @Override
    public void showWarning(String msg)
    {
        showToast(msg);
    }
    
    @Override
    public void showTip(String msg)
    {
        if (TextUtils.isEmpty(msg))
        {
            msg = getStringRes(R.string.app_great_success_default);
        }
        // The suffix is always appended, e.g. an empty msg becomes the default success text
        // followed by the first-greet text.
        msg += getStringRes(R.string.app_great_success_first);
        showToast(msg);
    }
}
