package com.lanrevik.moviebrowser.di;

import android.app.Application;

import com.lanrevik.moviebrowser.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites the Cache-control header of responses based on network state when they arrive.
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
        // The request goes out unchanged; only the returned response header is altered.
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
        } else {
            // tolerate 4 weeks of staleness when offline
            int maxStale = 60 * 60 * 24 * 28;
            response = response
                    .newBuilder()
                    .header("Cache-control", "public, only-if-cached, max-stale-age=" + maxStale)
                    .build();
        }
        return response;
    }
}
