/*
 * Hosts the user photo widget on a camera-capable screen. initWidget finds the
 * UserCenterPhotoWidget, registers this activity as its PhotoListView and starts it, and the
 * widget then calls the view methods below to report progress and results. Taking a photo goes
 * through CropActivity, and the returned path is handed back to the widget. showUploadForm opens
 * PhotoActivity for the given user, and each result toast falls back to a string resource when the
 * widget passes an empty text.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.activity.PhotoActivity;
import com.app.model.entity.IndexedUser;
import com.app.net.ResultCallback;
import com.app.ui.BaseWidget;
import com.app.usercenterphoto.PhotoListView;
import com.app.usercenterphoto.UserCenterPhotoWidget;
import com.dalvenia.main.R;

public class UserPhotoActivity extends CameraActivity implements PhotoListView{

	/**
	 * Assigned in initWidget; the crop callback in getCameraPhoto writes the returned path into
	 * it, so it must be set before a photo is taken.
	 */
	private UserCenterPhotoWidget userCenterPhotoWidget = null;

	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		
		setTitle(R.string.userphoto_title);
	}
	
	@Override
	protected BaseWidget initWidget() {
		userCenterPhotoWidget = (UserCenterPhotoWidget) findViewById(R.id.user_center_photo);
		userCenterPhotoWidget.setWidgetView(this);
		userCenterPhotoWidget.start();
		
		return userCenterPhotoWidget;
	}

	@Override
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
	public void showEmpty() {
		super.showEmpty();
		// Opens a progress dialog that dismissProgress in hideLoading closes again.
		showProgressById(R.string.string_user_get_phone_check_num, true);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
	}
	
	
	@Override
	public void getPhotoisExist() {
		
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		dismissProgress();
	}

	@Override
	public void showError(String message) {
		// Errors reuse the delete-failure toast, so an empty message shows the delete-fail string.
		showDeleteFail(message);
	}

	@Override
	public void showMessage(String msg) {
		showMessage2(msg);
	}


	/**
	 * 拍照
	 */
	@Override
	public void getCameraPhoto() {

		// Starts CropActivity with request code 0; on success the resulting file path is passed to
		// the widget as the camera photo path.
		openActivityForResult(new ResultCallback<String>() {

			@Override
			public void onSuccess(String path) {
				userCenterPhotoWidget.setCameraPhotoPath(path);
			}
		}, CropActivity.class, 0);
	}

	@Override
	public void setComeraPhotoSuccess(String msg) {
		// TextUtils.isEmpty treats null and "" alike, so either falls back to the save-success
		// resource.
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.userphoto_save_success) : msg);
	}

	@Override
	public void setComeraPhotoFail(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.userphoto_save_fail) : msg);
	}

	@Override
	public void showSuccess(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.userphoto_delect_success) : msg);
	}

	public void showDeleteFail(String msg) {
		showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.userphoto_delect_fail) : msg);
	}

	@Override
	public void showUploadForm(IndexedUser idUser) {
		openActivity(PhotoActivity.class, idUser);
	}

}
