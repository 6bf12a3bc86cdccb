/*
 * Daily-recommendation PK screen hosting PKManWidget, with this activity as the widget's view. An
 * empty result shows a loading message, and hiding the loader also dismisses the progress dialog.
 * The back key advances the widget to its next pair instead of leaving the screen.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.activity.YFBaseActivity;
import com.app.pkwidget.PKBaseView;
import com.app.pkwidget.PKManWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class PKManActivity extends YFBaseActivity implements PKBaseView
{
    private PKManWidget pkManWidget;
    
	@Override
    protected BaseWidget initWidget()
    {
        pkManWidget = (PKManWidget) findViewById(R.id.widget_man_pk);
        pkManWidget.setWidgetView(this);
        pkManWidget.initWidget();
        
        return pkManWidget;
    }
	
	@Override
	protected void afterCreate(Bundle savedInstanceState)
	{
	    super.afterCreate(savedInstanceState);
	    setTitle(R.string.daily_recommend);
	}
	
	@Override
	public void showEmpty() {
		super.showEmpty();
		// After the base empty handling, shows the app_data_loading message.
		showMessageById(R.string.app_data_loading);
	}
	
	@Override
	public void hideLoading() {
		super.hideLoading();
        dismissProgress();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    boolean result = false;
	    // Any event with the back key code, down or up, calls nextPair and is consumed; every
	    // other key returns false without reaching the superclass.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        pkManWidget.nextPair();
	        result = true;
	    }
	    
	    return result;
	}
}
