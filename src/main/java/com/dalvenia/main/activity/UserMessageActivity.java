/*
 * Hosts the widget with id user_setting_message_widget, with the title set in afterCreate and a
 * back arrow, added in initData, that finishes the activity. Apart from that, it only adds a
 * network error toast whenever the widget's showContent callback runs.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.usersettingwidget.message.UserSettingMessageUi;
import com.app.usersettingwidget.message.UserSettingMessageWidget;
import com.dalvenia.main.R;

public class UserMessageActivity extends YFBaseActivity implements
		UserSettingMessageUi {
	private UserSettingMessageWidget userMessageWidget;

	@Override
	protected BaseWidget initWidget() {
		// The cast requires the layout view with this id to be a UserSettingMessageWidget;
		// otherwise a ClassCastException is thrown.
		userMessageWidget = (UserSettingMessageWidget) this
				.findViewById(R.id.user_setting_message_widget);
		userMessageWidget.setWidgetView(this);
		userMessageWidget.create();
		return userMessageWidget;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitle(R.string.string_user_set_title_no_disturbing);
	}

	@Override
	protected void initData() {
		super.initData();
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserMessageActivity.this.finish();
			}
		});

	}

	@Override
	public void showContent() {
		super.showContent();
		this.showToastById(R.string.string_user_net_error);
	}
}
