/*
 * Base activity for screens that need an image. Every public entry point funnels into
 * openActivityForResult, which builds a fresh AvatarPicker holding the crop page and the callback.
 * It then opens the camera, the album, or a bottom menu offering both. The picker is kept in a
 * field, so onActivityResult offers each result to it first and passes the result to the
 * superclass only when the picker does not claim the request code. Only the most recent picker
 * receives results.
 */
package com.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.activity.message.AvatarPicker;
import com.app.net.ResultCallback;
import com.dalvenia.main.R;

/**
 * 需要取图的页面的基类：拍照、相册选图，可经裁剪页裁剪，结果路径交给回调。
 */
public abstract class CameraActivity extends YFBaseActivity {

    /** 先让用户选择拍照或相册 */
    public static final int MODE_CHOOSE = 0;
    public static final int MODE_CAMERA = 1;
    public static final int MODE_ALBUM = 2;

    /**
     * Null until the first request; onActivityResult relies on this to skip the picker.
     */
    private AvatarPicker picker = null;

    /**
     * 取一张图片
     *
     * @param callback  得到本地图片路径
     * @param cropClass 裁剪页，为null时不裁剪
     * @param mode      MODE_CHOOSE / MODE_CAMERA / MODE_ALBUM
     */
    public void openActivityForResult(ResultCallback<String> callback, Class<? extends Activity> cropClass, int mode) {
        // Created per request so that the cropClass and callback of this call, not an earlier one,
        // handle the result.
        picker = new AvatarPicker(this, cropClass, callback);
        if (mode == MODE_CAMERA) {
            picker.openCamera();
        } else if (mode == MODE_ALBUM) {
            picker.openAlbum();
        } else {
            // Any mode other than MODE_CAMERA or MODE_ALBUM falls through to the menu, including
            // MODE_CHOOSE and unknown values.
            showPickMenu();
        }
    }

    /** 相册选图 */
    public void pickImage(ResultCallback<String> callback, Class<? extends Activity> cropClass) {
        openActivityForResult(callback, cropClass, MODE_ALBUM);
    }

    /** 拍照并裁剪 */
    public void pickAndCropImage(ResultCallback<String> callback, Class<? extends Activity> cropClass) {
        openActivityForResult(callback, cropClass, MODE_CAMERA);
    }

    /** 选择拍照或相册，再裁剪 */
    public void requestCrop(ResultCallback<String> callback, Class<? extends Activity> cropClass) {
        openActivityForResult(callback, cropClass, MODE_CHOOSE);
    }

    /**
     * Same as the two-argument form but the caller picks the mode; for example, MODE_CAMERA with a
     * null cropClass delivers the uncropped photo path.
     */
    public void requestCrop(ResultCallback<String> callback, Class<? extends Activity> cropClass, int mode) {
        openActivityForResult(callback, cropClass, mode);
    }

    /** 相册选图并裁剪 */
    public void requestAlbumCrop(ResultCallback<String> callback, Class<? extends Activity> cropClass) {
        openActivityForResult(callback, cropClass, MODE_ALBUM);
    }

    /**
     * Shows a full-width dialog anchored to the bottom of the screen with camera, album and cancel
     * buttons that share one listener.
     */
    private void showPickMenu() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.camera_pop_menu);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.animation_camera_pop_menu);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before acting, so it closes whichever button was
                // pressed; cancel matches neither branch and only closes it.
                dialog.dismiss();
                if (v.getId() == R.id.btn_camera_pop_camera) {
                    picker.openCamera();
                } else if (v.getId() == R.id.btn_camera_pop_album) {
                    picker.openAlbum();
                }
            }
        };
        dialog.findViewById(R.id.btn_camera_pop_camera).setOnClickListener(listener);
        dialog.findViewById(R.id.btn_camera_pop_album).setOnClickListener(listener);
        dialog.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(listener);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check keeps calls off an unset picker; results the picker does not claim reach
        // the superclass.
        if (picker == null || !picker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
