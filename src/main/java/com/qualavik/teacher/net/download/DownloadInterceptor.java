/*
 * Wraps each response body so that reads through it report progress to one DownloadListener. The
 * interceptor swaps in a body whose source counts bytes as they pass. After each read that returns
 * data, the listener gets a percentage, a speed in bytes per second and the total length. Nothing
 * is reported until the caller reads through source().
 */
package com.qualavik.teacher.net.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 把应答体包一层，读取时统计已读字节数，向 DownloadListener 报告进度。
 */
public class DownloadInterceptor implements Interceptor {

    private DownloadListener mDownloadListener;

    public DownloadInterceptor(DownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Status and headers stay as received; only the body's source is decorated.
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new DownloadResponseBody(response.body(), mDownloadListener))
                .build();
    }

    private static class DownloadResponseBody extends ResponseBody {

        private ResponseBody mResponseBody;
        private DownloadListener mDownloadListener;
        private BufferedSource mBufferedSource;

        DownloadResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
            this.mResponseBody = responseBody;
            this.mDownloadListener = downloadListener;
        }

        @Override
        public MediaType contentType() {
            return mResponseBody.contentType();
        }

        @Override
        public long contentLength() {
            return mResponseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so the byte count and start time carry over across repeated
            // source() calls.
            if (mBufferedSource == null) {
                mBufferedSource = Okio.buffer(new ForwardingSource(mResponseBody.source()) {
                    private long totalBytesRead = 0;
                    // The clock starts when the source is first built, so time spent before the
                    // body is first read does not count toward speed.
                    private long startTime = System.currentTimeMillis();

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // 读完（-1）不在这里回调 onCompleted：文件写完关闭后由 RetrofitDownloadManager 回调
                        if (mDownloadListener != null && bytesRead != -1) {
                            totalBytesRead += bytesRead;
                            // OkHttp gives -1 when the length is unknown, and the next step turns
                            // that into progress 0. Multiplying by 100 before the int cast happens
                            // in long, so large files do not overflow.
                            long total = contentLength();
                            // 长度未知时进度报 0
                            int progress = total > 0 ? (int) (totalBytesRead * 100 / total) : 0;
                            // 下载速度：字节/秒
                            long elapsed = System.currentTimeMillis() - startTime;
                            // Example: 500000 bytes after 250 ms gives 500000*1000/250 = 2000000
                            // bytes per second. When no millisecond has passed yet, the raw byte
                            // count is reported instead of dividing by zero.
                            long speed = elapsed > 0 ? totalBytesRead * 1000 / elapsed : totalBytesRead;
                            // Called on whichever thread reads the body, which is not necessarily
                            // the main thread.
                            mDownloadListener.onProgress(progress, speed, total);
                        }
                        return bytesRead;
                    }
                });
            }
            return mBufferedSource;
        }
    }
}
