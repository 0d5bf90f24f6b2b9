/*
 * Retrofit declarations for the app's general requests: login, update check, tasks, live rooms,
 * resources, marking lists and statistics. Every call except checkUpdate posts to the relative
 * path "?" against the client's base URL. All parameters travel as query-string pairs from the
 * QueryMap, so the caller's map alone decides what the server receives. Each call yields a cold
 * RxJava Observable of the raw Retrofit Response around a DataBean, so callers see the HTTP status
 * and unwrap the body themselves.
 */
package com.qualavik.teacher.net.request;

import com.qualavik.teacher.bean.ClassRankBean;
import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.LiveCreateBean;
import com.qualavik.teacher.bean.LiveListBean;
import com.qualavik.teacher.bean.LivePushBean;
import com.qualavik.teacher.bean.LoginBean;
import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.bean.StudentAnswerReportBean;
import com.qualavik.teacher.bean.StudentAnswerResultBean;
import com.qualavik.teacher.bean.TaskAnalysisBean;
import com.qualavik.teacher.bean.TaskBean;
import com.qualavik.teacher.bean.TestBean;
import com.qualavik.teacher.bean.UpdateBean;
import com.qualavik.teacher.bean.WholeSurveyBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonService {

    /**
     * Because Response is the emitted type, a non-2xx reply still arrives through onNext; only
     * network or conversion failures reach onError.
     */
    @POST("?")
    Observable<Response<DataBean<LoginBean>>> login(@QueryMap Map<String, String> map);

    @GET()
    Observable<Response<DataBean<UpdateBean>>> checkUpdate(@Url String url, @QueryMap Map<String, String> map);

    @POST("?")
    Observable<Response<DataBean<ArrayList<TaskBean>>>> getTaskList(@QueryMap Map<String, String> map);

    @POST("?")
    Observable<Response<DataBean<TaskBean>>> updateTaskState(@QueryMap Map<String, String> map);

    //专属直播间
    @POST("?")
    Observable<Response<DataBean<LiveCreateBean>>> getLiveCreateMsg(@QueryMap Map<String, String> map);

    /*获取直播间列表*/
    @POST("?")
    Observable<Response<DataBean<LiveListBean>>> getLiveList(@QueryMap Map<String, String> map);

    /**
     * These three live-room calls have identical request shapes and reply type, so only the map's
     * contents tell them apart on the server.
     */
    @POST("?")
    Observable<Response<DataBean<LivePushBean>>> getLivePushMsg(@QueryMap Map<String, String> map);

    @POST("?")
    Observable<Response<DataBean<LivePushBean>>> getLiveTosayMsg(@QueryMap Map<String, String> map);

    @POST("?")
    Observable<Response<DataBean<LivePushBean>>> getLiveJoinRoomMsg(@QueryMap Map<String, String> map);

    /*资源列表*/
    @POST("?")
    Observable<Response<DataBean<ArrayList<ResourcesBean>>>> getResourcesList(@QueryMap Map<String, String> map);

    /*删除资源*/
    @POST("?")
    Observable<Response<DataBean<ResourcesBean>>> deleteResources(@QueryMap Map<String, String> map);

    /*批阅列表*/
    @POST("?")
    Observable<Response<DataBean<ArrayList<TestBean>>>> getPiYueList(@QueryMap Map<String, String> map);

    /*成绩统计*/
    @POST("?")
    Observable<Response<DataBean<ClassRankBean>>> getClassRankList(@QueryMap Map<String, String> map);

    /*学生作答详情列表*/
    @POST("?")
    Observable<Response<DataBean<StudentAnswerResultBean>>> getStudentResultList(@QueryMap Map<String, String> map);

    /*答题统计*/
    @POST("?")
    Observable<Response<DataBean<StudentAnswerReportBean>>> getAnswerReportList(@QueryMap Map<String, String> map);

    /*老师最近一次测验结果*/
    @POST("?")
    Observable<Response<DataBean<WholeSurveyBean>>> getWholeSurveyResult(@QueryMap Map<String, String> map);

    /*首页最新互动测验结果版块数据接口*/
    @POST("?")
    Observable<Response<DataBean<TaskAnalysisBean>>> getLatelyTaskAnalysisResult(@QueryMap Map<String, String> map);

}
