/*
 * Download lifecycle listener in which every method has a default body, so an implementation
 * overrides only the callbacks it needs. Each primary callback forwards to one or two alias names,
 * and overriding either name receives the event. An implementation that overrides a primary
 * callback replaces its forwarding, so the aliases are then not called. onAdded has no alias.
 */
package com.app.download;

public interface DownloadListener2 {


    /**
     * 当启动下载任务时调用该方法（第一次启动）
     *
     * @param task 当前下载的下载任务
     */
    default void onStarted(DownloadTask task) {
        onStart(task);
    }

    /**
     * 任務增加执行
     *
     * @param task 当前下载的下载任务
     */
    default void onAdded(DownloadTask task) {
    }

    /**
     * 任務重新等待执行
     *
     * @param task 当前下载的下载任务
     */
    default void onWaiting(DownloadTask task) {
        onWait(task);
    }

    /**
     * 当暂停任务时调用该方法
     *
     * @param task 当前下载的任务
     */
    default void onPaused(DownloadTask task) {
        onPause(task);
    }

    /**
     * 当下载任务发生错误调用该方法
     *
     * @param task 当前下载的下载任务
     */
    default void onError(DownloadTask task) {
        // Calls onFail first and then onFailed for the same task. An implementation that overrides
        // both is notified twice per error.
        onFail(task);
        onFailed(task);
    }


    /**
     * 当下载任务在执行过程中一些关键状态或者数据发生变化调用该方法。
     *
     * @param task 当前下载的下载任事
     */
    default void onProgress(DownloadTask task) {
        onUpdate(task);
    }


    /**
     * 当下载任务执行结束时调用该方法
     *
     * @param task 当前下载的下载任务
     */
    default void onFinished(DownloadTask task) {
        // Calls onFinish first and then onSuccess for the same completed task.
        onFinish(task);
        onSuccess(task);
    }

    /**
     * 下载任务被取消时调用
     *
     * @param task 当前下载的下载任务
     */
    default void onCancelled(DownloadTask task) {
        onCancel(task);
    }

    // 调用方使用的其他回调名称，由上面的回调转到这里
    default void onStart(DownloadTask task) {
    }

    default void onWait(DownloadTask task) {
    }

    default void onPause(DownloadTask task) {
    }

    default void onResumed(DownloadTask task) {
    }

    default void onUpdate(DownloadTask task) {
    }

    default void onFail(DownloadTask task) {
    }

    default void onFailed(DownloadTask task) {
    }

    default void onFinish(DownloadTask task) {
    }

    default void onSuccess(DownloadTask task) {
    }

    default void onCancel(DownloadTask task) {
    }
}
