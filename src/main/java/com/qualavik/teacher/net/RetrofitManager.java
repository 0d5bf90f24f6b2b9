/*
 * Builds one shared Retrofit client against NetConstants.getBaseUrl() and hands out its three
 * service interfaces through static getters. The first getter call that finds its service null
 * calls getInstance, whose private constructor runs initRetrofit; that builds the OkHttp client,
 * the Retrofit instance and all three services together. reset clears every static field, so the
 * next getter call rebuilds everything with whatever base URL is current then.
 */
package com.qualavik.teacher.net;

import com.qualavik.teacher.constants.NetConstants;
import com.qualavik.teacher.net.interceptor.OKLogInterceptor;
import com.qualavik.teacher.net.request.CommonService;
import com.qualavik.teacher.net.request.MarkingService;
import com.qualavik.teacher.net.request.UploadService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private String TAG =this.getClass().getSimpleName();

    private static RetrofitManager mRetrofitManager;
    private static CommonService mCommonService;
    private static MarkingService mMarkingService;
    private static UploadService mUploadService;


    private static Retrofit mRetrofit;

    private RetrofitManager() {
        initRetrofit();
    }

    /**
     * Returns the cached service; after first use or after reset the field is null, and
     * constructing the manager fills this field and the other two.
     */
    public static CommonService getCommonService() {
        if (mCommonService == null) {
            getInstance();
        }
        return mCommonService;
    }

    public static MarkingService getMarkingService() {
        if (mMarkingService == null) {
            getInstance();
        }
        return mMarkingService;
    }

    public static UploadService getUploadService() {
        if (mUploadService == null) {
            getInstance();
        }
        return mUploadService;
    }

    /**
     * 重置接口，下次获取时按当前网络地址重新创建
     */
    public static void reset(){
        // Clearing mRetrofitManager is what lets getInstance construct again, and clearing the
        // service fields is what makes the getters call it.
        mRetrofitManager = null;
        mRetrofit = null;
        mCommonService = null;
        mMarkingService = null;
        mUploadService = null;
    }
    /**
     * The lock on the class object keeps two threads that call at the same moment from both
     * constructing a manager.
     */
    private static RetrofitManager getInstance() {
        synchronized (RetrofitManager.class) {
            if (mRetrofitManager == null) {
                synchronized (RetrofitManager.class) {
                    mRetrofitManager = new RetrofitManager();
                }
            }
        }
        return mRetrofitManager;
    }

    private void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new OKLogInterceptor());

        // Connect, read and write each time out after 15 seconds.
        builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS);

        builder.retryOnConnectionFailure(true);

        OkHttpClient client = builder.build();

        // The base URL is read only here, so a changed address takes effect only after reset; the
        // RxJava2 adapter lets service methods return Observables and Gson converts bodies.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(NetConstants.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        mCommonService = createReq(CommonService.class);
        mMarkingService  = createReq(MarkingService.class);
        mUploadService = createReq(UploadService.class);
    }

    private <T> T createReq(Class<T> reqClass) {
        return mRetrofit.create(reqClass);
    }

}
