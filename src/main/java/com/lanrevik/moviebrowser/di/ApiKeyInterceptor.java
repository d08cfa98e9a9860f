/*
 * Rewrites each request that passes through this OkHttp interceptor so its URL also carries an API
 * key, an image-language filter and an English language parameter. It then hands the rebuilt
 * request down the chain and returns the response untouched.
 */
package com.lanrevik.moviebrowser.di;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class ApiKeyInterceptor implements Interceptor {

    final AppModule module;

    ApiKeyInterceptor(AppModule module) {
        this.module = module;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Request customization: add query parameters
        Request.Builder requestBuilder = original.newBuilder();
        // addQueryParameter appends rather than replaces, so a URL that already has a language
        // parameter leaves with two of them.
        HttpUrl url = original
                .url()
                .newBuilder()
                .addQueryParameter("api_key", "YOUR_API_KEY")
                .addQueryParameter("include_image_language", "en,null")
                .addQueryParameter("language", "en")
                .build();

        // append api key to url
        requestBuilder = requestBuilder.url(url);

        return chain.proceed(requestBuilder.build());
    }
}
