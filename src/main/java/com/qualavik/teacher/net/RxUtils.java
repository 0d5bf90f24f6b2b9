/*
 * Turns a Retrofit response stream into DataBean results for screens. The request runs on the IO
 * scheduler, errors are mapped to ApiException, and results arrive on the main thread. Passing an
 * activity ties delivery to its lifecycle: once it is destroyed, errors turn into plain completion
 * and values are dropped.
 */
package com.qualavik.teacher.net;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.net.exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Response;

public class RxUtils {

    /**
     * 请求在 IO 线程执行，结果在主线程返回：成功的 HTTP 应答取出其中的 DataBean，
     * 失败的应答和请求中的异常都转成 ApiException。activity 销毁后不再回调。
     */
    public static <T> ObservableTransformer<Response<DataBean<T>>, DataBean<T>> allBindToLifecycle(final BaseActivity activity) {
        return new ObservableTransformer<Response<DataBean<T>>, DataBean<T>>() {
            @Override
            public ObservableSource<DataBean<T>> apply(Observable<Response<DataBean<T>>> upstream) {
                // subscribeOn comes first and observeOn comes after map, so the body check runs on
                // the IO thread and every later step runs on the main thread.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Response<DataBean<T>>, DataBean<T>>() {
                            @Override
                            public DataBean<T> apply(Response<DataBean<T>> response) throws Exception {
                                // For a non-2xx response, whatever handleException builds from an
                                // HttpException is thrown here and reaches the error step below.
                                if (!response.isSuccessful()) {
                                    throw CustomException.handleException(new HttpException(response));
                                }
                                // 应答体为空时 map 抛出 NullPointerException，下面转成 PARSE_EmptyERROR
                                return response.body();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<DataBean<T>>>() {
                            @Override
                            public ObservableSource<DataBean<T>> apply(Throwable throwable) {
                                // A destroyed activity gets completion instead of onError, so its
                                // error callback never runs.
                                if (!isAlive(activity)) {
                                    return Observable.empty();
                                }
                                // Errors already converted in map pass through unchanged and are
                                // not handed to handleException a second time.
                                if (throwable instanceof ApiException) {
                                    return Observable.error(throwable);
                                }
                                return Observable.error(CustomException.handleException(throwable));
                            }
                        })
                        .filter(new Predicate<DataBean<T>>() {
                            @Override
                            public boolean test(DataBean<T> dataBean) {
                                // Drops a successful value if the activity was destroyed between
                                // the request and delivery.
                                return isAlive(activity);
                            }
                        });
            }
        };
    }

    private static boolean isAlive(BaseActivity activity) {
        // A null activity counts as alive, so callers without a screen still get every result and
        // error.
        return activity == null || !activity.isDestroyed();
    }
}
