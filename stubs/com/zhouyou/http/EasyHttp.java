/* Stand-in for EasyHttp (com.zhouyou.http): entry point; real HTTP on OkHttp/Retrofit to the configured base URL.
   Every request to another host is sent to the base URL's scheme/host/port with the same path and query. */
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.CustomRequest;
import com.zhouyou.http.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class EasyHttp {
    private static EasyHttp instance;
    private static Application context;
    private String baseUrl;
    private OkHttpClient client;

    private EasyHttp() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static synchronized EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    /** One client for all requests; its interceptor sends every non-base host to the base URL. */
    public static synchronized OkHttpClient getOkHttpClient() {
        EasyHttp http = getInstance();
        if (http.client == null) {
            http.client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl base = HttpUrl.get(getBaseUrl());
                        HttpUrl url = request.url();
                        // Retrofit and OkHttp send a request with an absolute URL to that URL's
                        // own host; this stub sends it to the base URL's host instead.
                        if (!url.host().equals(base.host())) {
                            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return http.client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static CustomRequest custom() {
        return new CustomRequest();
    }
}
