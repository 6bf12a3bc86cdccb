/*
 * Supplies the download manager's task store. Each get call builds a new in-memory map keyed by
 * task id, so stored tasks last only for the process and are not shared between repositories.
 */
package com.app.download;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供下载任务仓库：进程内保存正在下载的任务，按任务 id 查找
 */
public class TaskRepositoryProvider {

    public static DownloadTaskRepository get(DownloadManager manager) {
        return new MemoryRepository();
    }

    /**
     * All methods lock on the repository instance, and saveTask and updateTask do the same put, so
     * updating an unknown id adds it.
     */
    private static class MemoryRepository implements DownloadTaskRepository {
        private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

        @Override
        public synchronized DownloadTask findTask(String targetHash) {
            return tasks.get(targetHash);
        }

        @Override
        public synchronized void saveTask(DownloadTask task) {
            tasks.put(task.getTaskId(), task);
        }

        @Override
        public synchronized void deleteTask(DownloadTask task) {
            tasks.remove(task.getTaskId());
        }

        @Override
        public synchronized void updateTask(DownloadTask task) {
            tasks.put(task.getTaskId(), task);
        }
    }
}
