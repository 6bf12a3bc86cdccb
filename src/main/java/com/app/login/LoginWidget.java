/*
 * Login form widget that collects the account and password and hands them to a lazily created
 * presenter. It also acts as the presenter's view. Every BaseView and LoginBaseView call is
 * forwarded to the host screen given through setWidgetView. A tap on the drop area asks the
 * presenter for cached accounts, and the presenter calls back showUsers, which fills a
 * LoginUserAdapter and shows it in a popup below the account field. Picking a row calls
 * setAccount, which fills the form and closes the popup. The widget's own touch and back-key
 * handling also close the popup.
 */
package com.app.login;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageDisplayer;
import com.app.model.LaunchProcess;
import com.app.model.bean.LoginB;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.AppUtil;
import com.app.widget.CircleImageView;

import java.util.List;

/**
 * 登录UI
 */
public class LoginWidget extends BaseWidget  implements View.OnClickListener ,LoginView{
	private LoginPresenter presenter = null;
	/**
	 * Host screen that receives all forwarded calls; it stays null until setWidgetView runs.
	 */
	private LoginBaseView view = null;

	private CircleImageView avatarView;
	private EditText accountEdit;
	private EditText passwordEdit;

	private Button loginButton;
	private Button registerButton;

	private ImageButton passTypeButton;
	private TextView forgotPasswordText;
	/**
	 * False at start, so the first toggle reveals the password.
	 */
	private boolean passwordVisible;
	private ImageButton dropArrow;
	private ImageDisplayer avatarLoader = null;

	private ImageView accountIcon;
	private View dropView;

	public LoginWidget(Context context) {
		super(context);
	}

	public LoginWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private PopupWindow popupWindow = null;
	private LoginUserAdapter userAdapter = null;
	private LinearLayout userLayout;
	private ListView userListView = null;
	/**
	 * Set true only by showPopup and false only by dismissPopup; it decides whether a drop-area
	 * tap opens or closes the list.
	 */
	private boolean dropdownShown;

	@Override
	protected void initViews() {
		setLayout(R.layout.widget_login_layout);
		// Popup content is inflated once here and reused by every popup; the list view inside it
		// is looked up when the adapter is first created.
		userLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.login_popup_account, null);

		avatarView = (CircleImageView) findViewById(R.id.imageview_curruser_avatar);
		accountEdit = (EditText) findViewById(R.id.edittext_login_account);
		passwordEdit = (EditText) findViewById(R.id.edittext_login_password);

		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_register);
		dropArrow = (ImageButton) findViewById(R.id.imgbtn_login_username_drop);
		passTypeButton = (ImageButton) findViewById(R.id.imgbtn_login_change_pass_type);
		forgotPasswordText = (TextView) findViewById(R.id.txt_login_forgotpassword);

		avatarLoader = new ImageDisplayer(R.drawable.avatar_default_round);
		accountIcon = (ImageView) findViewById(R.id.imgview_account);

		dropView = findViewById(R.id.layout_view_drop);
		// initListeners later makes this widget the drop area's listener, and its onClick repeats
		// these same branches.
		dropView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!dropdownShown) {
					presenter.loadUserList();

					dropArrow.setBackgroundResource(R.drawable.down_arrow);
					accountIcon.setBackgroundResource(R.drawable.account);
				} else {
					dismissPopup();
					dropArrow.setBackgroundResource(R.drawable.up_arrow);
					accountIcon.setBackgroundResource(R.drawable.account_default);
				}
			}
		});

	}

	@Override
	public void setWidgetView(BaseView iview) {
		// The cast requires the host to implement LoginBaseView.
		this.view = (LoginBaseView) iview;
	}

	@Override
	protected void initData() {
		// Needs presenter, which exists only after getPresenter has been called.
		presenter.restoreAccount();

		forgotPasswordText.setText(Html.fromHtml(getString(R.string.txt_forget_password)));
		avatarView.setImageResource(R.drawable.ic_launcher);
	}

	@Override
	protected void initListeners() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);
		passTypeButton.setOnClickListener(this);
		dropView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_login) {
			// Credentials are taken from the raw field text; no trimming or empty check happens
			// here.
			LoginB login = new LoginB();
			login.userName = accountEdit.getText().toString();
			login.password = passwordEdit.getText().toString();
			presenter.login(login);
		} else if (id == R.id.btn_register) {
			openRegister();
		} else if (id == R.id.txt_login_forgotpassword) {
			openForgotPassword();
		} else if (id == R.id.layout_view_drop) {
			// Opening goes through the presenter, which calls back showUsers; the popup and
			// dropdownShown change there, not here.
			if (!dropdownShown) {
				presenter.loadUserList();

				dropArrow.setBackgroundResource(R.drawable.down_arrow);
				accountIcon.setBackgroundResource(R.drawable.account);
			} else {
				dismissPopup();

				dropArrow.setBackgroundResource(R.drawable.up_arrow);
				accountIcon.setBackgroundResource(R.drawable.account_default);
			}
		} else if (id == R.id.imgbtn_login_change_pass_type) {
			if (passwordVisible) {
				// TYPE_CLASS_TEXT combined with the password variation masks the text, while the
				// visible-password variation shows it.
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passTypeButton.setBackgroundResource(R.drawable.pass_unlick);
				passwordVisible = false;
			} else {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passTypeButton.setBackgroundResource(R.drawable.pass_lockl);
				passwordVisible = true;
			}
		}
	}

	@Override
	public void showUsers(List<UserDetailP> users) {
		if (users != null && users.size() != 0) {
			if (userAdapter == null) {
				userAdapter = new LoginUserAdapter(users, getContext(), this);
				userListView = (ListView) userLayout.findViewById(R.id.listview_userlogin_users);
				userListView.setAdapter(userAdapter);
			} else {
				userAdapter.setUsers(users);
			}

			// More than four accounts caps the list height at 200dp. For example, five saved users
			// scroll within 200dp instead of growing the popup.
			if (users.size() > 4) {
				ViewGroup.LayoutParams param = userListView.getLayoutParams();
				param.height = (int) AppUtil.dpToPx(getContext(), 200.0F);
				userListView.setLayoutParams(param);
			}

			showPopup();
		} else {
			// A null or empty list gives a toast instead of a popup.
			view.showToast(getContext().getString(R.string.login_no_more_uid));
		}
	}

	/**
	 * 弹出用户选择列表
	 */
	private void showPopup() {
		int[] location = new int[2];
		int height = accountEdit.getHeight();
		int width = accountEdit.getWidth();
		accountEdit.getLocationOnScreen(location);
		// The y position is moved down by the field's height so the popup sits just below the
		// field. For example, a field top at 300px with height 48px places the popup at 348px.
		location[1] += height;
		// A new window is built on each open, as wide as the account field and as tall as its
		// content.
		popupWindow = new PopupWindow(userLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.account_pop);
		popupWindow.showAtLocation(accountEdit, Gravity.NO_GRAVITY, location[0], location[1]);
		dropdownShown = true;

		// Dismissal by any route resets the arrow and account icons, but dropdownShown changes
		// only in dismissPopup.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				dropArrow.setBackgroundResource(R.drawable.up_arrow);
				accountIcon.setBackgroundResource(R.drawable.account_default);
			}
		});
	}

	private void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			dropdownShown = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The popup is never made focusable here, so any down touch on the widget while it exists
		// closes it.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& popupWindow != null
				&& !popupWindow.isFocusable()) {
			dismissPopup();
		}

		return super.onTouchEvent(event);
	}

	@Override
	public BasePresenter getPresenter() {
		// The presenter is created on first request; initData and the click handlers rely on this
		// having run.
		if (presenter == null) {
			presenter = new LoginPresenter(this);
		}
		return presenter;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back closes an open dropdown and is consumed; with no dropdown open it returns false.
		// Other keys go to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (dropdownShown) {
				dismissPopup();
				consumed = true;
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

	@Override
	public void setAccount(UserDetailP user) {
		// The popup is closed even when user is null, so choosing a row always hides the list.
		dismissPopup();

		if (user != null) {
			avatarLoader.displayImageNoCache(user.getBig_avatar(), avatarView);
			accountEdit.setText(user.getUid());
			passwordEdit.setText(user.getPassword());

			dropArrow.setBackgroundResource(R.drawable.up_arrow);
			accountIcon.setBackgroundResource(R.drawable.account_default);
		}
	}

	@Override
	public void saveAccount(UserDetailP user) {
		// The adapter calls this after a deletion, passing the removed user.
		presenter.saveAccount(user);
	}


	//BaseView impl
	@Override
	public void showLoading() {
		// These methods forward to the host unchanged, so setWidgetView must have run before any
		// of them is called.
		view.showLoading();
	}

	@Override
	public void showContent() {
		view.showContent();
	}

	@Override
	public void showEmpty() {
		view.showEmpty();
	}

	@Override
	public void hideLoading() {
		view.hideLoading();
	}

	@Override
	public void showMessage2(String msg) {
		view.showMessage2(msg);
	}

	@Override
	public void showError(String msg) {
		view.showError(msg);
	}

	@Override
	public void showToast(String msg) {
		view.showToast(msg);
	}

	@Override
	public void openRegister() {
		view.openRegister();

	}

	@Override
	public void openForgotPassword() {
		view.openForgotPassword();

	}

	@Override
	public LaunchProcess getStartProcess() {
		return view.getStartProcess();
	}

}
