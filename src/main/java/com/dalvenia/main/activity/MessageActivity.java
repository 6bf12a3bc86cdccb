/*
 * Message tab screen: afterCreate sets the title and registers the activity with CacheCleaner,
 * while initWidget binds the MessageWidget with this activity as its view. The refresh button
 * restarts the widget's loading, and starting the ring animation turns the left button into an
 * ignore button that clears the list.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.message.MessageWidget;
import com.app.message.followers.FollowersPageView;
import com.app.model.CacheCleaner;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class MessageActivity extends YFBaseActivity implements FollowersPageView
{
    private MessageWidget messageWidget = null;
    
    @Override
    protected void afterCreate(Bundle savedInstanceState)
    {
        super.afterCreate(savedInstanceState);
        setTitle(R.string.message_title);
        CacheCleaner.getInstance().addActivity(this);
    }
    
    @Override
    protected BaseWidget initWidget()
    {
        messageWidget = (MessageWidget) findViewById(R.id.widget_message);
        messageWidget.setWidgetView(this);
        messageWidget.initWidget();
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
    }
    
    @Override
    public void startRingAnim()
    {
        // The ignore button empties the widget's list; nothing here restores the previous left
        // button.
        setLeftButtonTextRes(R.string.message_ignore, new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                messageWidget.clearList();
            }
        });
    }
}
