/*
 * Widget with a nickname box and a save button. It acts as the presenter's view but forwards every
 * view call to the outer view given through `setWidgetView`. A text watcher trims the box to 8
 * characters as the user types or pastes. Save sends the text to the presenter, which rejects an
 * empty string. `cancelEdit` asks the presenter to cancel. Both use the `presenter` field, which
 * is only filled by `getPresenter`, so that must be called first.
 */
package com.app.userinfowidget.nickname;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.melvinor.ids.ResourceIds;

public class UserNickNameWidget extends BaseWidget implements TextWatcher,
		View.OnClickListener,NickNameView {
	private EditText nickNameEdit;
	private Button saveButton;
	/**
	 * Outer view that receives every forwarded call; it must be set through `setWidgetView` before
	 * use.
	 */
	private NickNameBaseView view;
	private NickNamePresenter presenter;
	
	public UserNickNameWidget(Context context) {
		super(context);
	}

	public UserNickNameWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserNickNameWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void showLoading() {
		this.view.showLoading();
	}

	@Override
	public void showContent() {
		this.view.showContent();
	}

	@Override
	public void showMessage2(String arg0) {
		this.view.showMessage2(arg0);
	}

	@Override
	public void hideLoading() {
		this.view.hideLoading();
	}

	@Override
	public void showEmpty() {
		this.view.showEmpty();
	}

	@Override
	protected void initView() {
		setContentLayout(ResourceIds.LayoutIds.user_center_info_nickname);
		this.nickNameEdit = (EditText) findViewById(ResourceIds.ViewStringIds.edittxt_user_info_new_nickname);
		this.saveButton = (Button) findViewById(ResourceIds.ViewStringIds.btn_user_center_info_nickname);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void addListeners() {
		this.saveButton.setOnClickListener(this);
		this.nickNameEdit.addTextChangedListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null)
			presenter = new NickNamePresenter(this);
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		this.view = (NickNameBaseView) iview;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.ViewStringIds.btn_user_center_info_nickname) {
			// Relies on `getPresenter` having been called, since this field is not set elsewhere.
			this.presenter.saveNickName(nickNameEdit.getText().toString());
		}
	}

	@Override
	public void finish() {

		this.view.finish();
	}

	public void cancelEdit() {
		// Either closes the view or pauses the launch process with -1.
		this.presenter.onCancelled();
	}

	@Override
	public void showEmptyError() {
		this.view.showEmptyError();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Nicknames are limited to 8 characters
		if (s.length() > 8) {
			// Pasting 11 characters keeps the first 8. The delete triggers this method again at
			// length 8, which then changes nothing.
			s.delete(8, s.length());
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

}
