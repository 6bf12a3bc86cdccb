/*
 * Widget with a text box and a save button. It acts as the presenter's view but forwards every
 * view call to the outer view given through `setWidgetView`. Save checks the length locally and
 * passes text of 15 or more characters to the presenter. `setWidgetView` must be called before any
 * forwarded call, and `getPresenter` before the first click.
 */
package com.app.userinfowidget.monologue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.melvinor.ids.ResourceIds;

public class UserMonologueWidget extends BaseWidget implements View.OnClickListener,MonologueView{
	private EditText contentEdit;
	private Button saveButton;
	
	private MonologueBaseView view;
	private MonologuePresenter presenter;

	public UserMonologueWidget(Context context) {
		super(context);
	}

	public UserMonologueWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserMonologueWidget(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		setContentLayout(ResourceIds.LayoutIds.user_center_update_monologue);
		this.contentEdit = (EditText) findViewById(ResourceIds.ViewStringIds.edittxt_user_info_monologue);
		this.saveButton = (Button) findViewById(ResourceIds.ViewStringIds.btn_user_info_monologue_save);

	}


	@Override
	protected void addListeners() {
		this.saveButton.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		// Created lazily on the first call. The `presenter` field stays null until then.
		if (presenter == null)
			presenter = new MonologuePresenter(this);
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		this.view = (MonologueBaseView) iview;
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
	public void onClick(View v) {
		String content = this.contentEdit.getText().toString();
		// The length is in UTF-16 units: 14 characters shows the length error, and 15 goes to the
		// presenter.
		if(content.length()<15){
			this.showLengthError();
		}else{
			this.presenter.saveMonologue(content);
		}

	}

	@Override
	public void showLengthError() {
		this.view.showLengthError();
		
	}

	@Override
	public void finish() {

		this.view.finish();
	}

}
