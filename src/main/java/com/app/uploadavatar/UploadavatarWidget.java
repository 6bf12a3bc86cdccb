/*
 * Avatar editing widget that sits between an outer AvatarView and AvatarPresenter. It serves as
 * the presenter's view, but forwards every loading, message, toast, image-source and finish call
 * to the outer view given through setWidgetView. Clicks on the photo, camera and image nodes go to
 * the presenter, and a finished upload is announced to the app by a local broadcast. Both the
 * presenter and the outer view must be set before these calls, since neither is checked for null.
 */
package com.app.uploadavatar;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.app.activity.base.BasePresenter;
import com.app.net.ResultCallback;
import com.app.res.AppResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

/**
 * 头像编辑相关
 */
public class UploadavatarWidget extends BaseWidget implements View.OnClickListener, AvatarResultView {

	/**
	 * Set only by setWidgetView, and every forwarding method relies on it.
	 */
	private AvatarView view;
	private AvatarPresenter presenter;

	// 性别图片
	private ImageView centerImage = null;
	private ImageView desImage = null;
	//照片和摄像头
	private View cameraLayout = null;
	private View photoLayout = null;
	public UploadavatarWidget(Context context) {
		super(context);
	}

	public UploadavatarWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UploadavatarWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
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
	public void showMessage2(String msg) {
		view.showMessage2(msg);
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
	protected void addListeners() {
		// These nodes stay null until captureNode has found them.
		centerImage.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
		desImage.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		// Created on the first call and then reused, with this widget as its view; onClick,
		// initData and resetSex read the field directly.
		if(null == presenter){
			presenter = new AvatarPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initData() {
		// Any non-male case, including having no current user, shows the girl image.
		if (presenter.isMale()) {
			desImage.setImageResource(AppResources.Drawable2.update_avatar_des_boy);
		} else {
			desImage.setImageResource(AppResources.Drawable2.update_avatar_des_girl);
		}
	}

	/** 获取布局控件*/
	@Override
	protected void captureNode() {
		setContentLayout(AppResources.Layout.uploadavatar_layout);
		centerImage = (ImageView)findViewById(AppResources.Id.img_upload_avatar_center);
		desImage = (ImageView)findViewById(AppResources.Id.img_upload_avatar_des);
		photoLayout = findViewById(AppResources.Id.layout_upload_avatar_select_photo);
		cameraLayout = findViewById(AppResources.Id.layout_upload_avatar_select_camera);
	}

	@Override
	public void setWidgetView(BaseView baseView) {
		this.view =(AvatarView) baseView;
	}

	/** 各个控件的点击事件*/
	@Override
	public void onClick(View v) {
		//若点击的是相册的事件
		 if (v.getId() == AppResources.Id.layout_upload_avatar_select_photo) {
			presenter.selectPhoto();
		} else if (v.getId() == AppResources.Id.layout_upload_avatar_select_camera) {//若点击的是照相事件
			presenter.openCamera();
		} else if (v.getId() == AppResources.Id.img_upload_avatar_center) {//若点击的是上传头像
			// Both the center image and the description image open the editor.
			presenter.openEditor();
		} else if (v.getId() == AppResources.Id.img_upload_avatar_des) {//传出后的描述性头像
			presenter.openEditor();
		}
	}

	/** 用于从图库中获取照片 */
	@Override
	public void pickFromGallery(ResultCallback<String> callBack) {
		view.pickFromGallery(callBack);
	}

	/** 用于照相获取照片*/
	@Override
	public void takePhoto(ResultCallback<String> callBack) {
		view.takePhoto(callBack);
	}

	/** 用于裁剪照片 */
	@Override
	public void cropImage(ResultCallback<String> callBack) {
		view.cropImage(callBack);
	}

	/** 清空性别*/
	public void resetSex() {
		presenter.clearSex();
	}

	@Override
	public void finish() {
		view.finish();
	}

	@Override
	public void showToast(String msg) {
		view.showToast(msg);
	}

	/**
	 * 发送头像更新通知
	 * @param isLocalFile 是否本地图片
	 * @param avatarUrl 头像地址
     */
	public void sendAvatarBroadcast(boolean isLocalFile, String avatarUrl) {
		Intent intent = new Intent();
		intent.setAction(presenter.getRequester().getActionName());
		// FLAG_INCLUDE_STOPPED_PACKAGES exists from API level 12, so older releases send the
		// intent without it.
		if (Build.VERSION.SDK_INT >= 12) {
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}
		intent.putExtra("native_url", isLocalFile);
		intent.putExtra("avatar", avatarUrl);

		//发送广播并在receiver中进行处理
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
		// LocalBroadcastManager delivers only to receivers in this process registered for the
		// requester's action name.
		broadcastManager.sendBroadcast(intent);
	}

	/**
	 * Passes false because the address comes from the upload result, not a local file.
	 */
	@Override
	public void onAvatarUploaded(String avatar) {
		// 发送广播
		sendAvatarBroadcast(false, avatar);
	}
}
