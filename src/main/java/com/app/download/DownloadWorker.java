/*
 * Runnable that downloads one task's URL into a file in the configured directory. It resumes from
 * the task's finished size, reports progress to the manager and retries on I/O errors. Each pass
 * of the outer loop opens the file and the connection, streams 10 KB chunks, and returns after a
 * finished or canceled notice. An IOException closes both and the loop runs again. When a URL's
 * retries run out, the task moves to its next fallback URL from byte 0, and the manager is told of
 * failure only when no URLs remain.
 */
package com.app.download;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadWorker implements Runnable {

    private DownloadManager manager;
    private DownloadTask task;
    private String filePath;
    /**
     * These flags are read between chunks by the download thread. A paused worker waits on this
     * object's monitor, so resuming needs a notify on it.
     */
    private volatile boolean canceled;
    private volatile boolean paused;
    /**
     * Counts retries for the current URL and goes back to 0 when a fallback URL is taken.
     */
    private int retryCount;

    DownloadWorker(DownloadManager mgr, DownloadTask task) {
        this.manager = mgr;
        this.task = task;
        retryCount = 0;

    }

    @Override
    public void run() {
        while (true) {
            RandomAccessFile raf = null;
            HttpURLConnection conn = null;
            try {
                raf = openFile(); // 打开本地文件, 并设置下载开始位置
                conn = openConnection2(); // 打开网络链接, 并设置下载开始位置
                conn.connect(); // 网络链接,超时时间为30秒
                // A 200 reply instead of 206 to a ranged request means the server sent the whole
                // file. The counters are reset and writing restarts at offset 0.
                if (task.getFinishedSize() != 0
                        && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    task.setFinishedSize(0);
                    task.setTotalSize(0);
                    raf.seek(0);
                }

                task.setSavePath(this.filePath);
                if (task.getTotalSize() == 0) {
                    // getContentLength returns -1 when the server gives no length, and that value
                    // is stored as the total.
                    task.setTotalSize(conn.getContentLength());// 网络文件长度
                }
                if (TextUtils.isEmpty(task.getMimeType())) {
                    task.setMimeType(conn.getContentType());
                }
                task.setStatus(2);
                manager.notifyStarted(task);

                InputStream inputStream = conn.getInputStream(); // 网络流
                byte buffer[] = new byte[1024 * 10]; // 缓冲区大小为10KB
                int length;// 实际写入字节长度
                long finishedSize = task.getFinishedSize(); // 已经写入长度
                long currentFinishedSize = finishedSize; // 用于计算下载速度临时变量
                long currentTimeMillis = System.currentTimeMillis(); // 用于计算下载速度临时变量

                while (!canceled && (length = inputStream.read(buffer)) != -1) { // 循环读取流
                    // 检查是否暂停
                    while (paused) {
                        manager.notifyPaused(task);
                        synchronized (DownloadWorker.this) {
                            try {
                                wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                manager.notifyInterrupted(task);
                            }
                        }
                    }

                    raf.write(buffer, 0, length);
                    finishedSize += length;

                    // 计算下载速度
                    if (finishedSize - currentFinishedSize > 1024 * 100) {
                        long downloadSpeed = (finishedSize - currentFinishedSize) * 1000
                                / Math.max(1, System.currentTimeMillis() - currentTimeMillis);
                        currentFinishedSize = finishedSize;
                        currentTimeMillis = System.currentTimeMillis();
                        task.setSpeed(downloadSpeed);

                        task.setFinishedSize(finishedSize);

                        manager.notifyProgress(task);// 回调方法,更新当前下载信息.
                    }
                }
                // Inside the loop the count is stored only at each report, so the final total is
                // stored here. The leftover bytes are reported whatever their size.
                task.setFinishedSize(finishedSize);;

                // 计算最后下载速度
                long downloadSpeed = (finishedSize - currentFinishedSize) * 1000
                        / Math.max(1, System.currentTimeMillis() - currentTimeMillis);
                currentFinishedSize = finishedSize;
                currentTimeMillis = System.currentTimeMillis();
                task.setSpeed(downloadSpeed);

                manager.notifyProgress(task);// 回调方法,更新当前下载信息.



                if (canceled) { // 判断是正常下载完毕，还是用户主动停止。
                    manager.notifyCanceled(task);// 任务终止回调
                } else {
                    manager.notifyFinished(task);// 任务完成回调
                }
                conn.disconnect();
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            } catch (IOException e) {
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                e.printStackTrace();
                // retryCount starts at 0 and goes up while it is at most the limit. With a limit
                // of 2, one URL gets 4 attempts in total before the fallback.
                if (retryCount <= manager.getConfig().getMaxRetryCount()) {
                    retryCount++;
                }
                else{
                    // 下载失败回调
                    if(!TextUtils.isEmpty(task.nextUrl())){
                        retryCount = 0;
                        task.setFinishedSize(0);
                        task.setTotalSize(0);
                    }else{
                        manager.notifyFailed(task);
                        return;
                    }

                }
            }
        }
    }

    /**
     * 打开本地文件
     *
     * @throws java.io.IOException
     */

    private RandomAccessFile openFile() throws IOException {

        // The local file is named from the URL's last path segment, so a fallback URL can write to
        // a different file.
        String fileName = FileNameUtils.extractFileName(task.getUrl());
        File file = new File(manager.getConfig().getDownloadDir(),
                fileName);
        // 如果文件所在文件夹未被创建则先创建文件夹
        if (!file.getParentFile().isDirectory()) {
            if (!file.getParentFile().mkdirs()) {
                throw new IOException("cannot create download folder");
            }
        }

        if (!file.exists()) {

        }

        // The path is kept so that run can record it on the task after connecting.
        filePath = file.getAbsolutePath();

        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        // Writing starts at the same offset that the Range header asks for, so the appended bytes
        // line up.
        if (task.getFinishedSize() != 0) {
            raf.seek(task.getFinishedSize());// 设置下载开始位置
        }
        return raf;
    }

    /**
     * 打开网络文件
     *
     * @throws java.io.IOException
     */
    private HttpURLConnection openConnection2() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(task.getUrl())
                .openConnection();
        conn.setConnectTimeout(30000); // 设置超时为30秒
        conn.setReadTimeout(30000);
        conn.setUseCaches(true); // 使用缓存
        // Asks only for the bytes from the finished size on; after 5000 bytes, for example, the
        // header reads bytes=5000-. A server that ignores it replies 200, and run handles that
        // case.
        if (task.getFinishedSize() != 0) {
            conn.setRequestProperty("Range", "bytes=" + task.getFinishedSize()
                    + "-");
        }
        return conn;
    }

}
