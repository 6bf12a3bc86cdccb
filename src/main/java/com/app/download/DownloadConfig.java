/*
 * Holds download settings: the target directory, a limit of two concurrent tasks, a retry limit of
 * two and the default file-name generator. All of these are fixed in the private constructor, and
 * instances come only from create. The task repository is looked up lazily from whatever manager
 * is passed to getRepository.
 */
package com.app.download;

import android.os.Environment;

import java.io.File;

public class DownloadConfig {
    private int maxConcurrentTasks;
    private int maxRetryCount;
    private String downloadDir;
    private DownloadTaskRepository repository;
    private FileNameGenerator fileNameGenerator;

    private DownloadConfig() {
        // When external media is mounted, files go to its download folder; otherwise they go to a
        // download folder under the data directory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            downloadDir = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "download";
        } else {
            downloadDir = Environment.getDataDirectory() + File.separator
                    + "download";
        }
        maxConcurrentTasks = 2;
        maxRetryCount = 2; // 失败重试次数
        fileNameGenerator = new DefaultFileNameGenerator();
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public int getMaxConcurrentTasks() {
        return maxConcurrentTasks;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    /**
     * The repository is created on the first call and cached. Later calls return the same one,
     * even if a different manager is passed.
     */
    public DownloadTaskRepository getRepository(DownloadManager
                                                        downloadManager) {
        if (repository == null) {
            repository = TaskRepositoryProvider.get(downloadManager);
        }
        return repository;
    }

    public FileNameGenerator getFileNameGenerator() {
        return fileNameGenerator;
    }

    public static DownloadConfig create(DownloadManager downloadManager) {
        DownloadConfig config = new DownloadConfig();
        return config;
    }
}
