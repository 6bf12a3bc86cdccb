/*
 * Writes a bitmap as PNG into an images folder under the app cache directory, taken from
 * UserManager's Context, and returns the absolute path or null on failure.
 */
package com.app.util;

import android.graphics.Bitmap;

import com.app.model.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片保存到应用缓存目录
 */
public class BitmapSaver {

    /**
     * @return 保存后的文件路径，失败时 null
     */
    public static String save(Bitmap bitmap) {
        File dir = new File(UserManager.getInstance().getContext().getCacheDir(), "images");
        // Creates the folder when it is missing and returns null only if it is still not a
        // directory afterwards.
        if (!dir.isDirectory() && !dir.mkdirs())
            return null;
        // Two saves in the same millisecond get the same file name, and the later one replaces the
        // earlier file.
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            if (Logger.enabled)
                e.printStackTrace();
            return null;
        } finally {
            // Closing in finally covers both the success and the exception paths; a close error is
            // swallowed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
