/*
 * Strategy that turns a download task into a file name.
 */
package com.app.download;

public interface FileNameGenerator {
    String generateFileName(DownloadTask task);
}
