/*
 * Hosts the avatar upload widget on top of CameraActivity. The widget asks for images through
 * cropImage, pickFromGallery and takePhoto, and each passes its callback to an inherited crop
 * request with CropActivity as the crop screen. Skipping, by the title-bar button or the back key,
 * calls the widget's resetSex; only the back key also finishes the activity.
 */
package com.dalvenia.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.model.CacheCleaner;
import com.app.net.ResultCallback;
import com.app.ui.BaseWidget;
import com.app.uploadavatar.AvatarView;
import com.app.uploadavatar.UploadavatarWidget;
import com.dalvenia.main.R;

public class UploadavatarActivity extends CameraActivity implements AvatarView {

	private UploadavatarWidget uploadAvatarWidget;

	@Override
	protected BaseWidget initWidget() {
		// Registers this activity with the shared CacheCleaner instance before the widget is
		// looked up and created.
		CacheCleaner.getInstance().register(this);
		uploadAvatarWidget = (UploadavatarWidget) findViewById(R.id.widget_uploadavatar);
		uploadAvatarWidget.setWidgetView(this);
		uploadAvatarWidget.create();
		return uploadAvatarWidget;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitle(R.string.uploadavatar);
		setRightButtonTextRes(R.string.skip, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uploadAvatarWidget.resetSex();
			}
		});
	}

	@Override
	public void cropImage(ResultCallback<String> callBack) {
		this.requestCrop(callBack, CropActivity.class);
	}

	@Override
	public void pickFromGallery(ResultCallback<String> callBack) {
		this.requestAlbumCrop(callBack, CropActivity.class);
	}

	@Override
	public void takePhoto(ResultCallback<String> callBack) {
		// Makes the same call as cropImage but adds an extra argument of 1; UserMainActivity
		// passes 0 for its own image request.
		this.requestCrop(callBack, CropActivity.class, 1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			uploadAvatarWidget.resetSex();
			back  = true;
			this.finish();
		}
		return back;
	}

	public void showUploadMessage(String msg) {
		
	}
}
