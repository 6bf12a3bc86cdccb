/*
 * Offers two buttons that pick a VIP avatar from the camera or the album through an AvatarPicker,
 * and passes successful activity results back to that picker. The screen uses no presenter and
 * intercepts the back and home keys.
 */
package com.dalvenia.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.app.activity.base.BasePresenter;
import com.app.activity.message.AvatarPicker;
import com.app.ui.BaseActivity;
import com.dalvenia.main.R;

public class VipActivity extends BaseActivity implements OnClickListener{

	/**
	 * Handles both opening the camera or album and processing the result that comes back.
	 */
	private AvatarPicker avatarPicker;
	
	private Button cameraButton;
	private Button albumButton;
	
	@Override
	protected BasePresenter createPresenter() {
		// Returning null means the base activity gets no presenter for this screen.
		return null;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		setTitle(R.string.app_name);
	}

	@Override
	protected void initData() {
		super.initData();
		
		cameraButton = (Button) findViewById(R.id.btn_present_vip_avatar_from_camera);
		albumButton = (Button) findViewById(R.id.btn_present_vip_avatar_from_album);
		
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// This activity is the click listener for both buttons set in initData, so the clicked
		// view id decides between camera and album.
		switch (view.getId()) {
		case R.id.btn_present_vip_avatar_from_camera: {
			avatarPicker.openCamera();
			break;
		}
		case R.id.btn_present_vip_avatar_from_album: {
			avatarPicker.openAlbum();
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results reach the picker; cancelled or failed results are dropped.
		if (resultCode == RESULT_OK && avatarPicker != null) {
			avatarPicker.onActivityResult(requestCode, resultCode, data);
		}
	}


	// back and home keys are swallowed on this screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for these two keys skips super.onKeyDown, so the default back handling
		// does not run; every other key goes to the base class.
		return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ? false : super.onKeyDown(keyCode, event);
	}
}
