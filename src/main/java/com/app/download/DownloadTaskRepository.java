/*
 * Storage contract for tasks: find by a hash string, save, delete and update.
 */
package com.app.download;

/**
 * 下载任务的仓库接口。
 *
 */
public interface DownloadTaskRepository {
    DownloadTask findTask(String targetHash);

    void saveTask(DownloadTask task);

    void deleteTask(DownloadTask task);

    void updateTask(DownloadTask task);
}
