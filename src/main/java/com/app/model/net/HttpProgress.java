package com.app.model.net;

/**
 * 上传进度回调，在主线程调用
 */
public abstract class HttpProgress {

    /**
     * @param current  已发送字节数
     * @param total    总字节数
     * @param finished 是否已发送完毕
     */
    public void onProgress(int current, int total, boolean finished) {
    }
}
