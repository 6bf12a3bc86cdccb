/*
 * Serializable record of one download: its identity, URL, save path, size and speed counters,
 * status, notification options and a list of fallback URLs. DownloadWorker updates the counters as
 * bytes arrive. nextUrl switches the task to the next fallback URL when one exists. Alias
 * accessors read and write the same fields under other names. Equality compares the URL, plus the
 * name and save path when both tasks have them, and the hash uses the URL alone.
 */
package com.app.download;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask implements Serializable {
    //下载应用ID
    private String taskId;
    //下载应用名称
    private String name;
    //下载地址
    private String url;
    //下载应用类型
    private String mimeType;
    //下载保存位置
    private String savePath;
    //已经下载的大小
    private long finishedSize;
    //下载文件总大小
    private long totalSize;
    //下载速度
    private long speed;
    // 下载状态
    private int status;
    // 是否需要通知栏提示
    private boolean needNotify;
    private boolean autoOpenInstall;
    private String iconUrl;
    private int iconResId = -1;
    // 任务索引
    private int taskIndex = -1;
    // 下一次要请求的地址
    private List<String> urls;

    /**
     * This counter is static, so all tasks share it and it is not serialized. A deserialized task
     * keeps its stored taskIndex.
     */
    private static int idCounter = -1;

    /**
     * A new task starts with zero sizes, status 1 and both notification flags off. DownloadWorker
     * sets status 2 once a connection is open.
     */
    public DownloadTask() {
        finishedSize = 0;
        totalSize = 0;
        status = 1;
        needNotify = false;
        autoOpenInstall = false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof DownloadTask)) {
            return false;
        }
        DownloadTask that = (DownloadTask) o;
        // If either task lacks a name or save path, only the URLs are compared; otherwise name,
        // URL and save path must all match. Both branches need a non-null url on this task.
        if (this.name == null || this.savePath == null || that.name == null || that.savePath == null) {
            return this.url.equals(that.url);
        } else {
            return this.name.equals(that.name) && this.url.equals(that.url)
                    && this.savePath.equals(that.savePath);
        }
    }

    /**
     * The URL is compared in every branch of equals, so equal tasks get the same hash. The url
     * must be non-null.
     */
    @Override
    public int hashCode() {
        return url.hashCode();
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(final String savePath) {
        this.savePath = savePath;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(final long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(final long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(final long speed) {
        this.speed = speed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    /**
     * The index is taken lazily from the shared counter on the first call. The first task asked
     * gets 0, the next gets 1, and so on, and later calls return the stored value.
     */
    public int getTaskIndex() {
        if (taskIndex == -1) {
            idCounter++;
            taskIndex = idCounter;
        }

        return taskIndex;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls == null ? null : new ArrayList<String>(urls); // 取地址不改动调用方的列表
        // Takes the last entry as the current url straight away. For example, [a, b, c] sets url
        // to c and leaves [a, b]. A null or empty list leaves url unchanged.
        nextUrl();
    }

    /**
     * URLs are used from the end of the list, and each one becomes url. When none remain, this
     * returns an empty string and leaves url unchanged; DownloadWorker checks for that to decide
     * whether to fail.
     */
    public String nextUrl() {
        String url = "";
        if (urls != null && urls.size() > 0) {
            int index = urls.size() - 1;
            url = urls.get(index);
            urls.remove(index);
            this.url = url;
        }
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isAutoOpenInstall() {
        return autoOpenInstall;
    }

    public void setAutoOpenInstall(boolean autoOpenInstall) {
        this.autoOpenInstall = autoOpenInstall;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    // 调用方对上面成员使用的其他名称
    public String getTitle() { return getName(); }

    public void setTitle(String title) { setName(title); }

    public boolean isNotify() { return needNotify; }

    public void setNotify(boolean notify) { setNeedNotify(notify); }

    public boolean isShowNotification() { return needNotify; }

    public void setShowNotification(boolean show) { setNeedNotify(show); }

    public boolean isAutoOpen() { return autoOpenInstall; }

    public void setAutoOpen(boolean autoOpen) { setAutoOpenInstall(autoOpen); }

    public void setAutoInstall(boolean autoInstall) { setAutoOpenInstall(autoInstall); }

    public boolean isNotifyOnComplete() { return autoOpenInstall; }

    public String getFilePath() { return savePath; }

    public String getPath() { return savePath; }

    public long getProgress() { return finishedSize; }

    public long getDownloadedSize() { return finishedSize; }

    public long getTotal() { return totalSize; }

    public int getId() { return getTaskIndex(); }

    public int getIcon() { return iconResId; }

    public void setIcon(int icon) { setIconResId(icon); }

    public void setSoftList(List<String> urls) { setUrls(urls); }

    public void setSofts(List<String> urls) { setUrls(urls); }

    /** 已下载/总大小，如 "1024/2048" */
    public String getProgressText() { return finishedSize + "/" + totalSize; }
}
