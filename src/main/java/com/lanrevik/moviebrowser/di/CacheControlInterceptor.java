package com.lanrevik.moviebrowser.di;

import android.app.Application;

import com.lanrevik.moviebrowser.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Online, rewrites the Cache-control header of responses as they arrive; offline, makes requests
 * ask the cache alone.
 */
class CacheControlInterceptor implements Interceptor {

    final AppModule module;
    final Application application;

    CacheControlInterceptor(AppModule module, Application application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!StringUtils.isNetworkAvailable(application)) {
            // Offline, the request asks the cache alone and tolerates 4 weeks of staleness.
            int maxStale = 60 * 60 * 24 * 28;
            request = request
                    .newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
        Response response = chain.proceed(request);

        if (StringUtils.isNetworkAvailable(application)) {
            // 1800 seconds = 30 * 60, so responses count as fresh for 30 minutes.
            int maxAge = 1800; // 30 minutes
            // A request naming a no_cache query parameter keeps the server's own caching header.
            if (response.request().url().queryParameter("no_cache") == null) {
                // only alter header if the request carries no "no_cache" value
                response = response
                        .newBuilder()
                        .header("Cache-control", "public, max-age=" + maxAge)
                        .build();
            }
        }
        return response;
    }
}
