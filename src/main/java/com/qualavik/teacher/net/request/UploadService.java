/*
 * Retrofit multipart upload calls, all posting to "?" as multipart bodies and returning the raw
 * Response in an Observable.
 */
package com.qualavik.teacher.net.request;

import com.qualavik.teacher.bean.DataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UploadService {

    /**
     * Each map key becomes a part name with its RequestBody as content; service is sent in the
     * query string.
     */
    @Multipart
    @POST("?")
    Observable<Response<DataBean<String>>> multipartUpload(@Query("service") String service,
                                                           @PartMap Map<String, RequestBody> filesMap);

    /**
     * Same as the previous overload, but any number of query parameters come from params.
     */
    @Multipart
    @POST("?")
    Observable<Response<DataBean<String>>> multipartUpload(@QueryMap Map<String, String> params,
                                                           @PartMap Map<String, RequestBody> filesMap);

    /**
     * Takes ready-built parts that carry their own names; the reply DataBean is raw, so its
     * payload type is unchecked.
     */
    @Multipart
    @POST("?")
    Observable<Response<DataBean>> multipartUpload(@Part List<MultipartBody.Part> files);

    /**
     * Single-part form of the list overload.
     */
    @Multipart
    @POST("?")
    Observable<Response<DataBean>> upload(@Part MultipartBody.Part file);

}
