/*
 * Online-users screen hosting OnlineWidget, with this activity as its data view. Load results
 * dismiss the progress indicator, and greeting outcomes become toasts with default strings for
 * empty input. A profile request opens DetailsActivity for a UserStatus carrying only the uid.
 * showLoading reveals the network-error panel, whose button opens the wireless settings.
 */
package com.dalvenia.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.app.activity.YFBaseActivity;
import com.app.model.entity.UserStatus;
import com.app.onlinewidget.OnlineWidget;
import com.app.onlinewidget.OnlineDataView;
import com.app.ui.BaseWidget;
import com.app.util.Logger;
import com.dalvenia.main.R;

public class OnlineActivity extends YFBaseActivity implements OnlineDataView{
	
	OnlineWidget onlineWidget;

	@Override
    public void onLoadFailed(String msg)
    {
        dismissProgress();
        // An empty message shows the generic app_data_fail text; otherwise the given text is
        // shown.
        if(msg.length()==0){
        	showToastById(R.string.app_data_fail);
        }else{
        	showToast(msg);
        }
    }
	
	@Override
	public void getDataSuccess() {
		dismissProgress();
	}
	
	@Override
	public void showNotice(String message) {
		// Empty text falls back to the default success string; unlike showFirstGreetSuccess, no
		// suffix is appended.
		String hint = null;
        if(TextUtils.isEmpty(message))
        {
            hint = getStringRes(R.string.app_great_success_default);
        }else{
        	hint = message;
        }
        showToast(hint);
	}
	
	@Override
	public void showGreetFailure(String message) {
		// An empty or null message falls back to the app_great_fail string.
		if(TextUtils.isEmpty(message))
        {
            message = getStringRes(R.string.app_great_fail);
        }
        showToast(message);
	}
	
	@Override
	public void showFirstGreetSuccess(String message) {
		if (TextUtils.isEmpty(message))
        {
            message = getStringRes(R.string.app_great_success_default);
        }
        // The first-greet suffix is always appended, including to the default text.
        message += getStringRes(R.string.app_great_success_first);
        showToast(message);
	}
	
	@Override
	public void showProfile(String uid) {
		// Logs the uid under the tag "visite" before opening the profile.
		Logger.infoTagged("visite", uid);
		UserStatus uf= new UserStatus();
		uf.setUid(uid);
		openActivity(DetailsActivity.class,uf); 
	}
	
	@Override
    public void showLoading()
	{
		dismissProgress();
		// Dismisses progress, shows the network_error panel and relabels its button; a tap opens
		// the wireless settings and hides the tapped button.
		View v = findViewById(R.id.network_error);
		v.setVisibility(View.VISIBLE);
		Button btnNetError=(Button)v.findViewById(R.id.btn_network_error); 
		btnNetError.setText(R.string.net_unable_open_netsetting_onpage);
		btnNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            	openWirelessSettings();
                v.setVisibility(View.GONE);
            }
        });
	}
    
    @Override
    protected BaseWidget initWidget()
    {
    	// The title is set while the widget is being bound, not in afterCreate.
    	setTitleText(getString(R.string.tab_online));
    	onlineWidget = (OnlineWidget) findViewById(R.id.widget_online);
    	onlineWidget.setWidgetView(this);
    	onlineWidget.initWidget();
        return onlineWidget;
    }
    
    @Override
    protected void initData()
    {
    	super.initData();
    	setBackButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
    }
}
