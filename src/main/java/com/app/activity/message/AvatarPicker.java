/*
 * Drives an image pick across activity results. openCamera or openAlbum starts a system activity,
 * and the host must forward each result to onActivityResult. That method turns the camera or album
 * result into a local file path, then either launches the crop page with the path under
 * CropActivity.EXTRA_PATH or hands the path straight to the callback. The crop page's own result
 * later arrives as REQUEST_CROP and is delivered as well. Cancelled or failed steps end without
 * calling the callback, and cameraUri is the only state carried from opening the camera to its
 * result.
 */
package com.app.activity.message;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.activity.CropActivity;
import com.app.net.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图，可再交给裁剪页，最后把本地文件路径交给回调。
 * 宿主Activity须把onActivityResult转给它。
 */
public class AvatarPicker {

    /**
     * These request codes pick out this picker's results among the host's; other codes are left to
     * the host.
     */
    public static final int REQUEST_CAMERA = 3101;
    public static final int REQUEST_ALBUM = 3102;
    public static final int REQUEST_CROP = 3103;

    private final Activity activity;
    private final Class<? extends Activity> cropClass;
    private final ResultCallback<String> callback;
    // 相机写入的媒体库条目，建不出时相机只返回缩略图
    private Uri cameraUri = null;

    /**
     * @param cropClass 裁剪页，为null时不裁剪
     */
    public AvatarPicker(Activity activity, Class<? extends Activity> cropClass, ResultCallback<String> callback) {
        this.activity = activity;
        this.cropClass = cropClass;
        this.callback = callback;
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Pre-creates an empty MediaStore entry for the camera to write into; if the insert
            // fails or returns null, the intent carries no EXTRA_OUTPUT and cameraPath falls back
            // to the returned thumbnail.
            cameraUri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Intent.setType clears the data URI set in the constructor, so this pick request is
        // matched by MIME type alone.
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * @return 是否为本类发出的请求
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return false;
        }
        // A cancelled or failed result is still claimed (true) so the host does not handle it, but
        // nothing is delivered.
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        if (requestCode == REQUEST_CROP) {
            // The crop page returns the cropped file path in the same extra; a missing path is
            // dropped by deliver.
            deliver(data == null ? null : data.getStringExtra(CropActivity.EXTRA_PATH));
            return true;
        }
        // Camera results go through cameraPath; album results copy the returned URI into the
        // cache, and missing data means no path.
        String path = requestCode == REQUEST_CAMERA ? cameraPath(data)
                : (data == null ? null : copyToFile(data.getData()));
        if (path == null) {
            return true;
        }
        // With a crop page the flow continues under REQUEST_CROP, and the callback fires only
        // after cropping; without one the source path is delivered now.
        if (cropClass != null) {
            Intent intent = new Intent(activity, cropClass);
            intent.putExtra(CropActivity.EXTRA_PATH, path);
            activity.startActivityForResult(intent, REQUEST_CROP);
        } else {
            deliver(path);
        }
        return true;
    }

    /**
     * Nothing is delivered when either the path or the callback is null.
     */
    private void deliver(String path) {
        if (path != null && callback != null) {
            callback.onSuccess(path);
        }
    }

    // 相机写入的图片；相机只返回缩略图时保存缩略图
    private String cameraPath(Intent data) {
        // The MediaStore entry exists even when the camera wrote nothing, so an empty copy falls
        // through to the thumbnail.
        String path = copyToFile(cameraUri);
        if (path != null && new File(path).length() > 0) {
            return path;
        }
        // The thumbnail bitmap, if any, is read from the "data" extra of the returned intent.
        Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (thumbnail instanceof Bitmap) {
            File file = newFile("camera");
            try {
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 相册返回的图片复制为本地文件
    private String copyToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        // file: URIs are used in place; other schemes are streamed into a new cache file.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile("album");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read stops returning bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Names the file by prefix and the current millisecond under the activity's cache directory.
     */
    private File newFile(String prefix) {
        return new File(activity.getCacheDir(), prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
