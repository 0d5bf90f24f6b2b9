/*
 * Rewrites the scheme, host and port of an outgoing OkHttp request to the base URL from
 * NetConstants when the request carries a "urlname" header, keeping the original path and query.
 * The header is stripped before the rewritten request is forwarded, so the server does not see it.
 * Requests without the header are passed on unchanged.
 */
package com.qualavik.teacher.net.interceptor;

import com.qualavik.teacher.constants.NetConstants;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 切换域名
 */
public class MoreBaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        HttpUrl httpOldUrl = oldRequest.url();
        Request.Builder builder = oldRequest.newBuilder();
        List<String> urlname = oldRequest.headers("urlname");
        if (urlname != null && urlname.size() > 0) {
            builder.removeHeader("urlname");
            // Only the first header value is used, and "base" and "login" both resolve to
            // NetConstants.getBaseUrl().
            String urlName = urlname.get(0);
            HttpUrl baseURL = null;
            if ("base".equals(urlName)) {
                baseURL = HttpUrl.parse(NetConstants.getBaseUrl());
            } else if ("login".equals(urlName)) {
                baseURL = HttpUrl.parse(NetConstants.getBaseUrl());
            }
            HttpUrl newFullUrl = httpOldUrl
                    .newBuilder()
                    .scheme(baseURL.scheme())
                    .host(baseURL.host())
                    .port(baseURL.port())
                    .build();
            return chain.proceed(builder.url(newFullUrl).build());
        } else {
            return chain.proceed(oldRequest);
        }
    }
}
