/*
 * Hosts the forgot-password widget and serves as its view. initWidget sets the title and adds a
 * back arrow that finishes the screen. It then hands itself to the widget, starts the widget and
 * returns it to the base class. The widget reports back through three callbacks, and each one is
 * shown as a toast.
 */
package com.dalvenia.main.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.findpassword.ForgotPassWordWidget;
import com.app.findpassword.ForgotPassWordWidgetView;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

public class ForgotPassWordActivity extends YFBaseActivity implements ForgotPassWordWidgetView {

	private ForgotPassWordWidget forgotPasswordWidget = null;

	@Override
	protected BaseWidget initWidget() {
		setTitleText(getStringRes(R.string.forgot_title));
		forgotPasswordWidget = (ForgotPassWordWidget) findViewById(R.id.widget_forgot_password);
		setLeftButtonIcon(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		forgotPasswordWidget.setWidgetView(this);
		forgotPasswordWidget.start();
		return forgotPasswordWidget;
	}

	@Override
	public void showResult(String msg) {
		// Null or empty results and errors are dropped rather than shown as blank toasts.
		if (!TextUtils.isEmpty(msg))
			showToast(msg);
	}

	@Override
	public void showError(String msg) {
		if (!TextUtils.isEmpty(msg))
			showToast(msg);
	}

	@Override
	public void showPhoneInputError(String msg) {
		// Unlike the other two callbacks, this one has no emptiness check, so the message goes to
		// showToast as given.
		showToast(msg);
	}

}
