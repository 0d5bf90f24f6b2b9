/*
 * Retrofit calls for paper marking. They cover fetching marking data, one student's answers, a
 * recommend action and marking a question. All post to "?" with parameters in the QueryMap.
 * getStudentAnswers and markQuestion both reply with a PiYueBean.StudentBean, and recommend's
 * payload is a plain String.
 */
package com.qualavik.teacher.net.request;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.PiYueBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 文件描述：评卷相关
 */
public interface MarkingService {

    @POST("?")
    Observable<Response<DataBean<PiYueBean>>> getPiYueData(@QueryMap Map<String, String> map);

    @POST("?")
    Observable<Response<DataBean<PiYueBean.StudentBean>>> getStudentAnswers(@QueryMap Map<String, String> map);

    @POST("?")
    Observable<Response<DataBean<String>>> recommend(@QueryMap Map<String, String> map);

    @POST("?")
    Observable<Response<DataBean<PiYueBean.StudentBean>>> markQuestion(@QueryMap Map<String, String> map);
}
