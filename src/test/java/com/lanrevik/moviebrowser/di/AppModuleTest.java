/*
 * Checks both Retrofit instances held by the generated Dagger component, read through its provider
 * fields by reflection, against the stub server's API base. For each instance, the test copies the
 * client with a network interceptor that records the outgoing URL and fetches movie/popular. It
 * then requires the sent URL to carry a non-empty api_key and language en, which proves the client
 * adds them, because the request built here has neither.
 */
package com.lanrevik.moviebrowser.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.StubbedApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

import retrofit2.Retrofit;

/** The API base setting and the query parameters every call carries, on both of the component's clients. */
public class AppModuleTest extends StubbedApp {

    @Test
    @SuppressWarnings("unchecked")
    public void bothRetrofitsCallTheConfiguredBaseWithKeyAndLanguage() throws Exception {
        AppComponent component = MovieBrowserApplication.getComponent();
        for (String name : new String[]{"uncachedRetrofitProvider", "retrofitProvider"}) {
            // The provider fields are looked up by name, so these strings must match the fields in
            // DaggerAppComponent.
            Field field = DaggerAppComponent.class.getDeclaredField(name);
            field.setAccessible(true);
            Retrofit retrofit = ((Provider<Retrofit>) field.get(component)).get();
            assertEquals(server.apiBase(), retrofit.baseUrl().toString());

            List<HttpUrl> sent = new ArrayList<>();
            OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                    .addNetworkInterceptor(chain -> {
                        sent.add(chain.request().url());
                        return chain.proceed(chain.request());
                    }).build();
            Response reply = client.newCall(new Request.Builder().url(retrofit.baseUrl() + "movie/popular").build()).execute();
            reply.close();
            assertEquals(200, reply.code());
            assertFalse(sent.get(0).queryParameter("api_key").isEmpty());
            assertEquals("en", sent.get(0).queryParameter("language"));
        }
    }
}
