/*
 * Derives a file name from the last path segment of a download URL.
 */
package com.app.download;

import android.text.TextUtils;

import java.util.UUID;

public class FileNameUtils {
    /**
     * 提取文件名称
     * @param url 下载地址
     * @return 文件名
     */
    public static String extractFileName(String url) {
        String fileName;
        if (TextUtils.isEmpty(url)) {
            fileName = null;
        } else {
            int indexFlag = url.lastIndexOf('?');
            int indexSlash = url.lastIndexOf("/");
            // A '?' before the last slash means that slash is inside the query string, so a random
            // UUID name is used instead.
            if (indexFlag > 0 && indexSlash >= indexFlag) {
                fileName = UUID.randomUUID().toString();
            } else {
                // Otherwise the name is the text after the last slash, up to any '?'. For example,
                // a/b/f.apk?v=1 gives f.apk.
                int start = indexSlash + 1;
                int end = indexFlag < 0 ? url.length() : indexFlag;
                fileName = url.substring(start, end);
            }
        }
        return fileName;
    }
}
