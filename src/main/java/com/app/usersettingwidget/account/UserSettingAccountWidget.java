/*
 * An account settings panel that shows the user's login id, password and phone binding, and offers
 * a change-password dialog. The presenter supplies the user data, and this widget forwards display
 * calls to a host set by setWidgetView. initView reads presenter.getUserDetail(), and initData and
 * the dialog's OK button use the presenter field directly, so getPresenter must run before
 * initView. The dialog's two inputs share a TextWatcher that keeps only digits and lowercase
 * letters as they are typed.
 */
package com.app.usersettingwidget.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.widget.res.R;

public class UserSettingAccountWidget extends BaseWidget implements
		TextWatcher, View.OnClickListener, UserSettingAccountView {
	private TextView userLoginIdText;

	private TextView bindStateText;

	private EditText loginPasswordInput;

	private EditText bindNumberInput;

	private LinearLayout amendPasswordLayout;

	private LinearLayout bindPhoneLayout;

	private LinearLayout dialogLayout;

	private EditText oldPasswordInput;

	private EditText newPasswordInput;

	/**
	 * Built once in createPasswordDialog and reused on every showing.
	 */
	private AlertDialog dialog;

	private UserSettingAccountPresenter presenter;
	private AccountWidgetView view;
	private Resources resources;

	public UserSettingAccountWidget(Context context) {
		super(context);
	}

	public UserSettingAccountWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserSettingAccountWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void bindListeners() {
		amendPasswordLayout.setOnClickListener(this);
		bindPhoneLayout.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new UserSettingAccountPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initData() {
		// Fetches the user detail again and redraws the fields through setUserSettingAccoutData.
		presenter.loadUserDetail();
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.user_center_setting_account);
		userLoginIdText = (TextView) findViewById(R.id.usercenter_settingaccount_userloginid);
		bindStateText = (TextView) findViewById(R.id.txt_user_setting_account_isbind);
		loginPasswordInput = (EditText) findViewById(R.id.usercenter_settingaccount_loginpassword);
		bindNumberInput = (EditText) findViewById(R.id.usercenter_settingaccount_bindnumber);
		amendPasswordLayout = (LinearLayout) findViewById(R.id.usercenter_settingaccount_amendpassword);
		bindPhoneLayout = (LinearLayout) findViewById(R.id.usercenter_settingaccount_bindphone);
		// Cached before setUserSettingAccoutData, which reads the bind-state strings from it.
		resources = getResources();
		setUserSettingAccoutData(presenter.getUserDetail());
		createPasswordDialog();
	}

	private void createPasswordDialog() {
		dialogLayout = new LinearLayout(getContext());
		oldPasswordInput = new EditText(getContext());
		newPasswordInput = new EditText(getContext());
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		oldPasswordInput.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		newPasswordInput.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		oldPasswordInput.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		newPasswordInput.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		oldPasswordInput.setHint(R.string.edittxt_dialog_amend_old_pwd);
		newPasswordInput.setHint(R.string.edittxt_dialog_amend_new_pwd);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 5-pixel side margins, applied to the dialog's container.
		lp.setMargins(5, 0, 5, 0);
		// Both inputs use this widget's afterTextChanged filter; the screen's own password field
		// is not watched.
		oldPasswordInput.addTextChangedListener(this);
		newPasswordInput.addTextChangedListener(this);
		dialogLayout.setLayoutParams(lp);
		dialogLayout.addView(oldPasswordInput);
		dialogLayout.addView(newPasswordInput);
		// Not cancelable, so back presses or outside taps do not close it; only the two buttons
		// dismiss it.
		dialog = new AlertDialog.Builder(getContext())
				.setTitle(R.string.txt_dialog_amend_pwd)
				.setNegativeButton(R.string.btn_dialog_amend_back,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								UserSettingAccountWidget.this.dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.btn_dialog_amend_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Passes both inputs as typed; the presenter checks the old one
								// and may report a mismatch by toast.
								presenter.changePassword(oldPasswordInput
										.getText().toString(), newPasswordInput
										.getText().toString());
								UserSettingAccountWidget.this.dialog.dismiss();
							}
						}).setView(dialogLayout).setCancelable(false).create();
	}

	@Override
	public void setWidgetView(BaseView iview) {
		view = (AccountWidgetView) iview;
	}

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
	public void setUserSettingAccoutData(UserDetailP currUser) {
		// Fields are overwritten on each call; the presenter calls this at load and after a
		// successful password change.
		userLoginIdText.setText(currUser.getUid());
		loginPasswordInput.setText(currUser.getPassword());
		// For a confirmed mobile, the number and the bound text are shown and the bind row stops
		// taking clicks. Otherwise the unbound text shows and the number is cleared.
		if (currUser.getMobile_auth_status()) {
			bindNumberInput.setText(currUser.getMobile());
			bindStateText.setText(resources
					.getString(R.string.txt_user_account_bind_state));
			bindPhoneLayout.setClickable(false);
		} else {
			bindStateText.setText(resources
					.getString(R.string.txt_user_account_bind_state2));
			bindNumberInput.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.usercenter_settingaccount_amendpassword) {
			showPasswordDialog();
		} else if (v.getId() == R.id.usercenter_settingaccount_bindphone) {
			openBindPhone();
		}
	}

	@Override
	public void openBindPhone() {
		view.openBindPhone();
	}

	public void showPasswordDialog() {
		// The dialog is built in initView, so this needs initView to have run.
		dialog.show();
	}

	@Override
	public void showToast(String message) {
		view.showToast(message);

	}

	@Override
	public void showOldPasswordError() {
		// Shown through the host's toast, with a fixed message.
		showToast("旧密码输入错误");
	}

	@Override
	public void afterTextChanged(Editable s) {
		// drop the last typed character unless it is a digit or a lowercase letter
		if (s.length() > 0) {
			String str = s.toString();
			str.toLowerCase();
			// Only the last character is checked, so pasted text is filtered only at its end.
			// Deleting that character fires this watcher again, which then checks the new last
			// character. Example: typing 'A' after "ab" leaves "ab".
			char c = str.charAt(s.length() - 1);
			if (!isValidChar(c)) {
				s.delete(s.length() - 1, s.length());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	// '0'..'9' or 'a'..'z'
	private boolean isValidChar(char ch) {
		// Each bound is a neighbour of its range: '/' sits just below '0', ':' just above '9', '`'
		// just below 'a' and '{' just above 'z'. So '5' and 'q' pass, while 'Q', '-' and ' ' fail.
		if ((ch > '/' && ch < ':') || (ch > '`' && ch < '{')) {
			return true;
		}
		return false;
	}
}
