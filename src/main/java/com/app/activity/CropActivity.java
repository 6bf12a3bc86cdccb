/*
 * Crop screen that reads the source path from the starting intent and shows the image,
 * downsampled, in a framed ClipImageView. On submit it writes the clipped bitmap as a JPEG in the
 * cache directory and returns its absolute path under the same extra. Cancel, an unreadable source
 * and a failed save all finish with RESULT_CANCELED and no data.
 */
package com.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseActivity;
import com.app.widget.ClipImageView;
import com.dalvenia.main.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪页：传入图片路径（EXTRA_PATH），把裁剪后文件的路径以同名extra返回。
 * 布局 activity_crop。
 */
public class CropActivity extends BaseActivity {

    public static final String EXTRA_PATH = "path";

    /**
     * Pixel bound used by decode to choose the sample size.
     */
    private static final int MAX_SIZE = 1280;

    private ClipImageView clipView = null;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen does all its work locally.
        return null;
    }

    @Override
    protected void initData() {
        clipView = (ClipImageView) findViewById(R.id.clipview);
        TextView titleView = (TextView) findViewById(R.id.txt_top_center);
        titleView.setText(R.string.crop_title);
        Button cancelButton = (Button) findViewById(R.id.btn_top_left);
        cancelButton.setText(R.string.crop_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button submitButton = (Button) findViewById(R.id.btn_top_right);
        submitButton.setText(R.string.crop_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // A missing extra or an undecodable file closes the screen at once, before the image view
        // is filled.
        Bitmap bitmap = decode(getIntent().getStringExtra(EXTRA_PATH));
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        clipView.setShowFrame(true);
        clipView.setImageBitmap(bitmap);
    }

    private void submit() {
        // Clipping and saving run synchronously between showing and dismissing the progress
        // dialog.
        showProgressById(R.string.crop_loding, false);
        String path = save(clipView.clip());
        dismissProgress();
        if (path != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_PATH, path);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    // 按不超过MAX_SIZE的尺寸读入图片
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_SIZE || options.outHeight / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private String save(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A millisecond timestamp keeps successive crops from sharing a name.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; any exception while writing returns null, which submit turns
            // into RESULT_CANCELED.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
