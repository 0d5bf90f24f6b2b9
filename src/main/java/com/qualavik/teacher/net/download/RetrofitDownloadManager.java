/*
 * Downloads a URL into a file through its own Retrofit client and reports to a DownloadListener,
 * which is also handed to the DownloadInterceptor on that client. Each download call stores the
 * URL, target file and start offset in instance fields, subscribes on the io scheduler and records
 * the Disposable under the URL so cancelDownload can stop it. When the body arrives, the observer
 * either replaces the file (write2File) or writes from the stored offset onward (writeRange2File).
 * The writers read mFile and range at that moment, so they reflect the most recent call on this
 * instance.
 */
package com.qualavik.teacher.net.download;

import android.text.TextUtils;
import android.util.Log;

import com.qualavik.teacher.constants.NetConstants;
import com.qualavik.teacher.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitDownloadManager {
    private static final String TAG = "RetrofitClient";
    private static final int DEFAULT_TIMEOUT = 10;
    
    private String url;
    private String filePath;
    private long range;
    private DownloadListener mDownloadListener;
    private DownloadService mDownloadService;
    private File mFile;

    /**
     * Entries are added on subscribe and removed on error or completion; a second download of the
     * same URL overwrites the earlier Disposable.
     */
    private HashMap<String, Disposable> mMap; // 存放网络请求：用于取消下载操作

    public RetrofitDownloadManager(DownloadListener downloadListener) {

        this.mDownloadListener = downloadListener;
        mMap = new HashMap<>();

        DownloadInterceptor interceptor = new DownloadInterceptor(downloadListener);

        // Only the connect timeout is set; read and write keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // With no converter factory, service methods can only return raw ResponseBody; the base
        // URL is required by the builder even though @Url gives each request its own address.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(NetConstants.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        mDownloadService = retrofit.create(DownloadService.class);
    }

    /**
     * An empty filePath, as judged by StringUtils.isEmpty, returns without any request; returning
     * this allows chained calls.
     */
    public RetrofitDownloadManager download(final String url, final String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return this;
        }
        // Zero makes onStartDownload report a download from the beginning.
        this.range = 0;

        this.url = url;

        this.filePath = filePath;

        this.mFile = new File(filePath);

        mDownloadService.executeDownload(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mMap.put(url, d);
                        if (mDownloadListener != null) {
                            mDownloadListener.onStartDownload(range);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Runs on an io thread; write2File itself calls onCompleted, so onComplete
                        // below only drops the map entry.
                        write2File(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMap.remove(url);
                        if (mDownloadListener != null) {
                            mDownloadListener.onError(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                        mMap.remove(url);
                    }
                });

        return this;
    }

    /**
     * Same flow as the path overload, but the file is given directly; a null file returns with
     * nothing started.
     */
    public RetrofitDownloadManager download(final String url, final File destFile) {

        if (destFile == null) {
            return this;
        }

        this.range = 0;

        this.url = url;

        this.mFile = destFile;

        this.filePath = this.mFile.getAbsolutePath();

        mDownloadService.executeDownload(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mMap.put(url, d);
                        if (mDownloadListener != null) {
                            mDownloadListener.onStartDownload(range);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        write2File(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMap.remove(url);
                        if (mDownloadListener != null) {
                            mDownloadListener.onError(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                        mMap.remove(url);
                    }
                });

        return this;
    }

    /**
     * Resumes a partial file: no empty check is made, so a null filePath throws
     * NullPointerException from the File constructor.
     */
    public RetrofitDownloadManager downloadWithRange(final String url, final String filePath) {

        this.url = url;

        this.filePath = filePath;

        this.mFile = new File(filePath);

        this.range = 0;

        if (mFile.exists()) {
            // For example, an existing 1024-byte file gives the header "bytes=1024-", asking the
            // server for everything from offset 1024 on.
            range = mFile.length();
        }

        mDownloadService.executeDownloadWithRange("bytes=" + range + "-", url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mMap.put(url, d);
                        if (mDownloadListener != null) {
                            mDownloadListener.onStartDownload(range);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.d(TAG, "onNext() called with: responseBody = [" + responseBody.contentLength() + "]");
                        writeRange2File(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMap.remove(url);
                        if (mDownloadListener != null) {
                            mDownloadListener.onError(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                        mMap.remove(url);
                    }
                });

        return this;
    }

    /**
     * Any existing file is deleted first, then the body is copied in 2048-byte chunks; onCompleted
     * fires only after both streams close, and any exception goes to onError with its message
     * instead.
     */
    private void write2File(ResponseBody responseBody) {

        if (mFile == null) {
            mFile = new File(filePath);
        }

        if (mFile.exists()) {
            mFile.delete();
        }

        InputStream is = null;

        FileOutputStream fos = null;

        try {

            is = responseBody.byteStream();

            fos = new FileOutputStream(mFile);

            byte[] buff = new byte[2048];

            int len = 0;

            while ((len = is.read(buff)) != -1) {

                fos.write(buff, 0, len);

            }

            is.close();

            fos.close();

            if (mDownloadListener != null) {
                mDownloadListener.onCompleted();
            }

        } catch (Exception e) {
            if (mDownloadListener != null) {
                mDownloadListener.onError(e.getMessage());
            }
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void writeRange2File(ResponseBody responseBody) {
        if (mFile == null) {
            mFile = new File(filePath);
        }

        InputStream is = null;

        RandomAccessFile randomAccessFile = null;
        try {
            is = responseBody.byteStream();

            // Mode "rwd" creates the file if absent and writes each change to storage
            // synchronously.
            randomAccessFile = new RandomAccessFile(mFile, "rwd");

            // Seeking to the stored length puts new bytes after those already on disk instead of
            // overwriting them.
            randomAccessFile.seek(range);

            byte[] buff = new byte[2048];

            int len = 0;

            while ((len = is.read(buff)) != -1) {
                randomAccessFile.write(buff, 0, len);
            }

            randomAccessFile.close();

            is.close();

        } catch (Exception e) {

            if (mDownloadListener != null) {
                mDownloadListener.onError(e.toString());
            }

            e.printStackTrace();
        } finally {
            try {
                if (randomAccessFile != null)
                    randomAccessFile.close();
                if (is != null)
                    is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Disposing stops the subscription before onError or onComplete can run, so the map entry
     * stays; a later call with the same URL finds it already disposed and does nothing.
     */
    public void cancelDownload(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Disposable disposable = mMap.get(url);

        if (disposable != null && !disposable.isDisposed()) {

            disposable.dispose();

        }

    }

}
