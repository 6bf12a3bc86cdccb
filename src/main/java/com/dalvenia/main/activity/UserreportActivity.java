/*
 * Runs the report screen. The UserReportWidget is started with this activity as its ReportView and
 * reads the reported user's uid through getReportUid. It sends validation problems and the submit
 * outcome back through the show methods, each mapped to a toast or message. The uid comes from the
 * UserStatus passed in as the activity parameter.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.YFBaseActivity;
import com.app.model.entity.UserStatus;
import com.app.report.ReportView;
import com.app.report.UserReportWidget;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

/**
 * 举报界面
 */
public class UserreportActivity extends YFBaseActivity implements ReportView {
	
	private UserReportWidget userReportWidget;
	
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		setTitle(R.string.user_report_title);
	}
	
	protected void initData() {
		super.initData();
		setBackButtonListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected BaseWidget initWidget() {

		userReportWidget = (UserReportWidget) findViewById(R.id.widget_user_report);
		userReportWidget.setWidgetView(this);
		userReportWidget.start();

		return userReportWidget;
	}
	
	/**
	 * Returns the uid of the UserStatus parameter; with no parameter the activity finishes and the
	 * caller receives an empty string instead of a uid.
	 */
	public String getReportUid() {
		String uid = "";
		UserStatus form = (UserStatus) getParam();
		if (form == null) {
			finish();
		} else {
			uid = form.getUid();
		}
		return uid;
	}

	public void showError(String message) {
		// Null or empty messages fall back to the generic report-failure string; success does the
		// same with its own resource.
		showToast(TextUtils.isEmpty(message) ? getStringRes(R.string.user_report_fail) : message);
	}

	public void showSuccess(String message) {
		showToast(TextUtils.isEmpty(message) ? getStringRes(R.string.user_report_success) : message);
	}
	
	public void showEmpty() {
		super.showEmpty();
		// The empty state is shown as a message after the base handling, not as a progress dialog.
		showMessageById(R.string.user_report_being);
	}

	@Override
	public void showReasonEmpty() {
		showToastById(R.string.user_report_reason_tip);
	}

	@Override
	public void showMobileInvalid() {
		showToastById(R.string.user_report_phone_tip);
	}

	@Override
	public void showReasonTooShort() {
		showToastById(R.string.user_report_reason_length_tip);
	}

	@Override
	public void showTypeEmpty() {
		showToastById(R.string.user_report_type_tip);
	}

}
