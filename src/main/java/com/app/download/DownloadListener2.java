package com.app.download;

public interface DownloadListener2 {


    /**
     * 当启动下载任务时调用该方法（第一次启动）
     *
     * @param task 当前下载的下载任务
     */
    void onStarted(DownloadTask task);

    /**
     * 任務增加执行
     *
     * @param task 当前下载的下载任务
     */
    void onAdded(DownloadTask task);

    /**
     * 任務重新等待执行
     *
     * @param task 当前下载的下载任务
     */
    void onWaiting(DownloadTask task);

    /**
     * 当暂停任务时调用该方法
     *
     * @param task 当前下载的任务
     */
    void onPaused(DownloadTask task);

    /**
     * 当下载任务发生错误调用该方法
     *
     * @param task 当前下载的下载任务
     */
    void onError(DownloadTask task);


    /**
     * 当下载任务在执行过程中一些关键状态或者数据发生变化调用该方法。
     *
     * @param task 当前下载的下载任事
     */
    void onProgress(DownloadTask task);


    /**
     * 当下载任务执行结束时调用该方法
     *
     * @param task 当前下载的下载任务
     */
    void onFinished(DownloadTask task);


}
