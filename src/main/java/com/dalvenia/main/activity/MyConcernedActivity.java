/*
 * Lists only followed users by reusing MessageWidget in show-only mode, with this activity as its
 * page listener, and switching it to follows-only after it is initialised. Refresh restarts
 * loading; the title-bar back button and the back key both just finish the screen. Ring-animation
 * notifications have no effect here.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.message.MessageWidget;
import com.app.message.followers.FollowersPageView;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class MyConcernedActivity extends YFBaseActivity implements FollowersPageView
{   
    private MessageWidget messageWidget = null;
    
    @Override
    protected void afterCreate(Bundle savedInstanceState)
    {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.my_concerned_title);
    }
    
    @Override
    protected BaseWidget initWidget()
    {
        messageWidget = (MessageWidget) findViewById(R.id.widget_message);
        // Show-only mode and the page listener are set before initWidget, and the follows-only
        // view is applied after it.
        messageWidget.setShowOnlyMode(true);
        messageWidget.setPageListener(this);
        messageWidget.initWidget();
        messageWidget.showFollowsOnly();
        return messageWidget;
    }
    
    @Override
    public void onNoMoreData()
    {
        // Called when paging reaches the end; shows the message_last toast.
        showToastById(R.string.message_last);
    }
    
    @Override
    protected void initData()
    {
        super.initData();
        setRefreshButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                messageWidget.startRefresh();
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
    public void startRingAnim() {}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        int action = event.getAction();
        boolean result = false;

        // A back-key down finishes the screen and is consumed; other keys use the default
        // handling.
        if (action == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            finish();
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
