/*
 * A settings panel that turns taps on its rows into actions. Some go to a host view set by
 * setWidgetView, some go to the presenter, and some open pages through the presenter's session.
 * Every BaseView and SettingWidgetView call on the widget is passed straight to that host, so
 * setWidgetView must run before any of them. The presenter is created lazily by getPresenter, and
 * click handling reads the presenter field directly, so getPresenter must have been called before
 * the first tap.
 */
package com.app.usersettingwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.SoftVersionP;
import com.app.net.AppContext;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.widget.res.R;

public class UserSettingWidget extends BaseWidget implements View.OnClickListener,UserSettingView{
    private LinearLayout creditLayout;

    private LinearLayout accountLayout;

    private LinearLayout securityLayout;

    private LinearLayout helpLayout;

    private LinearLayout aboutLayout;

    private LinearLayout feedbackLayout;

    private LinearLayout updateLayout;

	private LinearLayout messagesLayout;

	private LinearLayout requestLayout;

    private Button logoutButton;

	private UserSettingPresenter presenter;
	/**
	 * Host that receives every forwarded display call. It is set only through setWidgetView and
	 * cast there, so a host not implementing SettingWidgetView fails with ClassCastException.
	 */
	private SettingWidgetView view;

	public UserSettingWidget(Context context) {
		super(context);
    }
    public UserSettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public UserSettingWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	protected void initView() {
		setContentLayout(R.layout.user_center_setting);
		creditLayout = (LinearLayout) findViewById(R.id.setting_layout_credit);
		accountLayout = (LinearLayout) findViewById(R.id.setting_layout_account);
		securityLayout = (LinearLayout) findViewById(R.id.setting_layout_security);
		helpLayout = (LinearLayout) findViewById(R.id.setting_layout_help);
		aboutLayout = (LinearLayout) findViewById(R.id.setting_layout_about);
		updateLayout = (LinearLayout) findViewById(R.id.setting_layout_update);
        feedbackLayout = (LinearLayout) findViewById(R.id.setting_layout_feedback);
		messagesLayout = (LinearLayout) findViewById(R.id.setting_layout_messages);
		requestLayout = (LinearLayout) findViewById(R.id.setting_layout_request);
		logoutButton = (Button) findViewById(R.id.setting_button_loginout);
	}

	@Override
	protected void initData() {
	}

	/**
	 * Needs initView to have filled every field first, or a null field throws NullPointerException
	 * here. All ten controls share this widget as listener, and onClick tells them apart by id.
	 */
	@Override
	protected void bindListeners() {
		// Action buttons
		creditLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		securityLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		messagesLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
		requestLayout.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		// Lazy, so repeated calls return the same presenter bound to this widget.
		if (presenter == null) {
			presenter = new UserSettingPresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		view = (SettingWidgetView) iview;
	}

	@Override
	public void onClick(View v) {
		// Credit and account go to the host; security, help, about and messages open session
		// pages; update and logout run in the presenter.
		int i = v.getId();
		if (i == R.id.setting_layout_credit) {
			showCredit();

		} else if (i == R.id.setting_layout_account) {
			showAccount();

		} else if (i == R.id.setting_layout_security) {
			openSecurity();

		} else if (i == R.id.setting_layout_help) {
			openHelp();

		} else if (i == R.id.setting_layout_about) {
			openAbout();

		} else if (i == R.id.setting_layout_feedback) {
			// feedback has no action here

		} else if (i == R.id.setting_layout_update) {
			// The result comes back through showProgress, hideLoading and showSoftVersion on this
			// widget, which forward them to the host.
			presenter.checkUpdate();

        } else if (i == R.id.setting_layout_messages) {
            openMessages();

        } else if (i == R.id.setting_button_loginout) {
            presenter.logout();

        } else if (i == R.id.setting_layout_request) {
			// Opens the request page through the presenter's current session, as the security,
			// help, about and messages handlers below do.
			presenter.getSession().openRequestPage();

		}
	}

	/**
	 * Like the other overrides below, this only forwards to the host view; a call before
	 * setWidgetView throws NullPointerException.
	 */
	@Override
	public void showLoading() {
		view.showLoading();
	}

	@Override
	public void showContent() {
		view.showContent();
	}

	@Override
	public void showMessage2(String message) {
		view.showMessage2(message);
	}

	@Override
	public void hideLoading() {
		view.hideLoading();
	}

	@Override
	public void showEmpty() {
		view.showEmpty();
	}

	@Override
	public void showCredit() { view.showCredit(); }

	@Override
	public void showAccount() { view.showAccount(); }

	public void openSecurity() {
		presenter.getSession().openSecurityPage();
	}

    public void openHelp() {
		presenter.getSession().openHelpPage();
    }

    public void openAbout() {
		presenter.getSession().openAboutPage();
	}

	@Override
	public void showSoftVersion(AppContext appContext, SoftVersionP result) {
		view.showSoftVersion(appContext, result);
	}

    public void openMessages() {
		presenter.getSession().openMessagesPage();
    }

	@Override
	public void showProgress() { view.showProgress(); }
}
