/*
 * Singleton that queues downloads. enqueue gives a task an id derived from its URL, refuses it
 * while a stored task with that id has a status below 8, records the task in the repository and
 * its listener in a concurrent map, then runs a DownloadWorker on a fixed pool sized by the
 * config. Workers report back through the package-private notify methods, which set the status on
 * pause, cancel, finish and failure, store the task on start and progress, and forward to the
 * task's listener on the worker thread. remove drops both the listener and the stored task.
 */
package com.app.download;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理单例：排队执行 DownloadWorker，并把进度回调给任务的监听器（在下载线程回调）。
 * 状态：1 等待，2 下载中，4 暂停，8 取消，16 完成，32 失败。
 */
public class DownloadManager {

    private static DownloadManager instance = null;

    private final DownloadConfig config;
    private final DownloadTaskRepository repository;
    private final ExecutorService executor;
    private final Map<String, DownloadListener2> listeners = new ConcurrentHashMap<String, DownloadListener2>();

    private DownloadManager() {
        // The config is created first because both the repository and the pool size come from it.
        config = DownloadConfig.create(this);
        repository = config.getRepository(this);
        executor = Executors.newFixedThreadPool(config.getMaxConcurrentTasks());
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null)
            instance = new DownloadManager();
        return instance;
    }

    public DownloadConfig getConfig() {
        return config;
    }

    /**
     * 加入下载队列；同一地址的任务正在下载时忽略
     */
    public void enqueue(DownloadTask task, DownloadListener2 listener) {
        // Tasks without an id are keyed by their encoded URL, so two tasks for the same URL share
        // an id.
        if (TextUtils.isEmpty(task.getTaskId()))
            task.setTaskId(UrlFileNameEncoder.encode(task.getUrl()));
        // Lookup and save happen under the repository lock, so two concurrent enqueues of one id
        // cannot both pass the check.
        synchronized (repository) {
            DownloadTask stored = repository.findTask(task.getTaskId());
            // Statuses 1, 2 and 4 block a duplicate; a stored task that is cancelled, finished or
            // failed (8, 16, 32) is replaced and downloaded again.
            if (stored != null && stored.getStatus() < 8) // 排队、下载或暂停中
                return;
            repository.saveTask(task);
        }
        // A null listener leaves any listener already registered under that id in place.
        if (listener != null)
            listeners.put(task.getTaskId(), listener);
        if (listener != null)
            listener.onAdded(task);
        // Starts once a pool thread is free; tasks beyond getMaxConcurrentTasks wait in the
        // executor's queue.
        executor.execute(new DownloadWorker(this, task));
    }

    public void start(DownloadTask task, DownloadListener2 listener) {
        enqueue(task, listener);
    }

    public void addTask(DownloadTask task, DownloadListener2 listener) {
        enqueue(task, listener);
    }

    /**
     * 从管理器中移除任务（下载结束后调用）
     */
    public void remove(DownloadTask task) {
        // Tasks with a null id are ignored.
        if (task.getTaskId() != null) {
            listeners.remove(task.getTaskId());
            repository.deleteTask(task);
        }
    }

    public void release(DownloadTask task) {
        remove(task);
    }

    public void removeTask(DownloadTask task) {
        remove(task);
    }

    private DownloadListener2 listenerOf(DownloadTask task) {
        return task.getTaskId() == null ? null : listeners.get(task.getTaskId());
    }

    void notifyStarted(DownloadTask task) {
        repository.updateTask(task);
        DownloadListener2 l = listenerOf(task);
        if (l != null)
            l.onStarted(task);
    }

    void notifyPaused(DownloadTask task) {
        // Sets status 4 on the task object and notifies; only start and progress write to the
        // repository.
        task.setStatus(4);
        DownloadListener2 l = listenerOf(task);
        if (l != null)
            l.onPaused(task);
    }

    void notifyInterrupted(DownloadTask task) {
        // Interruption reports onWaiting and leaves the status unchanged.
        DownloadListener2 l = listenerOf(task);
        if (l != null)
            l.onWaiting(task);
    }

    void notifyProgress(DownloadTask task) {
        repository.updateTask(task);
        DownloadListener2 l = listenerOf(task);
        if (l != null)
            l.onProgress(task);
    }

    void notifyCanceled(DownloadTask task) {
        task.setStatus(8);
        DownloadListener2 l = listenerOf(task);
        if (l != null)
            l.onCancelled(task);
    }

    void notifyFinished(DownloadTask task) {
        task.setStatus(16);
        DownloadListener2 l = listenerOf(task);
        if (l != null)
            l.onFinished(task);
    }

    void notifyFailed(DownloadTask task) {
        task.setStatus(32);
        DownloadListener2 l = listenerOf(task);
        if (l != null)
            l.onError(task);
    }
}
