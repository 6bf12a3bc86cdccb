/*
 * Single-method callback that is handed a DownloadTask through onTaskUpdated.
 */
package com.app.download;

public interface DownloadCallback {
    void onTaskUpdated(final DownloadTask task);
}
