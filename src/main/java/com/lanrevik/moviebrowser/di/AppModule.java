/*
 * Holds the provider methods that build the app's networking, persistence and event plumbing.
 * DaggerAppComponent's factory classes call them and memoize most results. Calls flow from a
 * MovieService through Retrofit, which tries an AccountStateConverterFactory before Gson, into an
 * OkHttpClient that stamps API parameters onto each URL. Two stacks live side by side: the cached
 * client adds cache-control rewriting and a disk cache, while the uncached one adds only the API
 * key. The only mutable state is the flag that makes the first provideEventBus call install the
 * default bus.
 */
package com.lanrevik.moviebrowser.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanrevik.moviebrowser.MovieBrowserEventIndex;
import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.api.MovieRepositoryImpl;
import com.lanrevik.moviebrowser.api.MovieService;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.model.AccountStateConverterFactory;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>
 * The Dependency Injection module for the whole application.
 */

public class AppModule {

    /**
     * The flag belongs to this AppModule instance, not the process, and stays false until
     * provideEventBus first runs.
     */
    private boolean eventBusBuilt;

    public File provideCacheDir(Application application) {
        // The directory sits under the app cache directory, which the OS may clear, so stored
        // responses are never guaranteed to survive.
        return new File(application.getCacheDir(), "MovieBrowserCacheDir");
    }

    public Cache provideCache(File cacheDir) {
        // Maximum size in bytes is 10 * 1024 * 1024 = 10,485,760, that is 10 MiB. OkHttp evicts
        // older entries beyond that.
        return new Cache(cacheDir, 10 * 1024 * 1024);
    }

    public Interceptor provideCacheControlInterceptor(Application application) {
        return new CacheControlInterceptor(this, application);
    }

    public Interceptor provideApiKeyInterceptor() {
        return new ApiKeyInterceptor(this);
    }

    /**
     * Adds only the API key interceptor, with no cache and no cache-control rewriting, so every
     * call through this client goes to the network.
     */
    public OkHttpClient provideUncachedClient(Interceptor apiKeyInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(apiKeyInterceptor)
                .build();
    }

    /**
     * Same API key interceptor as the plain client, plus cache-control handling and the disk
     * cache. The cache-control interceptor sits before the cache, for requests made offline, and
     * after it, for the responses it stores.
     */
    public OkHttpClient provideClient(Cache cache, Interceptor apiKeyInterceptor,
                               Interceptor cacheControlInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(apiKeyInterceptor)
                .addInterceptor(cacheControlInterceptor)
                .addNetworkInterceptor(cacheControlInterceptor)
                .cache(cache)
                .build();
    }

    public Gson provideGson() {
        return new Gson();
    }

    public SharedPreferences provideSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    public AccountStateConverterFactory provideAccountStateConverterFactory() {
        return new AccountStateConverterFactory();
    }

    /**
     * provideApiService and provideUncachedApiService do the same thing; which stack a service
     * uses depends only on the Retrofit passed in.
     */
    public MovieService provideApiService(Retrofit retrofit) {
        return retrofit.create(MovieService.class);
    }

    public MovieService provideUncachedApiService(Retrofit retrofit) {
        return retrofit.create(MovieService.class);
    }

    public EventBus provideEventBus() {
        EventBus eventBus;
        if (!eventBusBuilt) {
            // the first call builds a bus with the generated subscriber index
            eventBusBuilt = true;

            // The built bus is installed as the default, so later calls and EventBus.getDefault()
            // return the same bus.
            eventBus = EventBus
                    .builder()
                    .addIndex(new MovieBrowserEventIndex())
                    .installDefaultEventBus();
        } else {
            // later calls use the default bus
            eventBus = EventBus.getDefault();
        }
        return eventBus;
    }

    /**
     * The base URL comes from the moviebrowser.api.base system property when it is set, otherwise
     * from the built-in default, and Retrofit requires it to end with a slash. Converters are
     * tried in the order added, so AccountStateConverterFactory gets first chance at each type and
     * Gson handles whatever it declines.
     */
    public Retrofit provideRetrofit(OkHttpClient client, GsonConverterFactory gsonConverterFactory,
                            AccountStateConverterFactory accountStateConverterFactory) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("moviebrowser.api.base", "https://api.themoviedb.org/3/"))
                .addConverterFactory(accountStateConverterFactory)
                .addConverterFactory(gsonConverterFactory)
                .build();
    }

    /**
     * Identical to provideRetrofit; the caller picks the stack through the client it passes.
     */
    public Retrofit provideUncachedRetrofit(OkHttpClient client, GsonConverterFactory gsonConverterFactory,
                            AccountStateConverterFactory accountStateConverterFactory) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("moviebrowser.api.base", "https://api.themoviedb.org/3/"))
                .addConverterFactory(accountStateConverterFactory)
                .addConverterFactory(gsonConverterFactory)
                .build();
    }

    public AuthPreferences provideAuthPreferences(SharedPreferences sharedPreferences) {
        return new AuthPreferences(sharedPreferences);
    }

    /**
     * This and provideUncachedMovieRepository differ only in name; the service and Retrofit passed
     * in decide which stack the repository uses.
     */
    public MovieRepository provideMovieRepository(MovieService movieService, Retrofit retrofit, EventBus eventBus) {
        return new MovieRepositoryImpl(movieService, retrofit, eventBus);
    }

    public MovieRepository provideUncachedMovieRepository(MovieService movieService, Retrofit retrofit, EventBus eventBus) {
        return new MovieRepositoryImpl(movieService, retrofit, eventBus);
    }

}
