/*
 * Retrofit endpoints that stream a body from a full @Url instead of buffering it whole.
 */
package com.qualavik.teacher.net.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @Streaming
    @GET
    Observable<ResponseBody> executeDownload(@Url String url);

    /**
     * The range value arrives preformatted, such as "bytes=1024-".
     */
    @Streaming
    @GET
    Observable<ResponseBody> executeDownloadWithRange(@Header("Range") String range, @Url String url);
}
