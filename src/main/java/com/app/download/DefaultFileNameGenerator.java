/*
 * Names a download's file by encoding its URL with UrlFileNameEncoder.
 */
package com.app.download;

public class DefaultFileNameGenerator implements FileNameGenerator {
    @Override
    public String generateFileName(DownloadTask task) {
        return UrlFileNameEncoder.encode(task.getUrl());
    }
}
