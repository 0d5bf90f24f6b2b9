/*
 * Callbacks through which a download reports its start offset, progress, completion, or failure as
 * a text message.
 */
package com.qualavik.teacher.net.download;

public interface DownloadListener {
    /**
     * 下载完成
     */
    void onCompleted();

    /**
     * 下载失败回调
     */
    void onError(String e);

    /**
     * 下载进度回调
     */
    void onProgress(int progress, long downloadSpeed, long total);

    /**
     * 下载开始回调
     *
     * @param range 下载的起始位置
     */
    void onStartDownload(long range);
}
