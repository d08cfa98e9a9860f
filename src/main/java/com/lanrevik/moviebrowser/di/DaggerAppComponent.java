/*
 * Builds the object graph in the constructor by chaining factories, so each factory pulls its
 * inputs from providers created before it. Infrastructure providers are wrapped in DoubleCheck, so
 * the EventBus, clients, Retrofit instances, services, repositories, preferences and cache each
 * resolve to one shared instance on first use. Presenter providers are left bare, so each accessor
 * call builds a fresh presenter. Two network stacks coexist: a cached one that feeds most
 * presenters, and an uncached one, using only the API key interceptor, that feeds
 * AccountPresenter. The underlying objects are created only when a getter or inject call first
 * needs them.
 */
package com.lanrevik.moviebrowser.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.api.MovieService;
import com.lanrevik.moviebrowser.model.AuthPreferences;
import com.lanrevik.moviebrowser.model.AccountStateConverterFactory;
import com.lanrevik.moviebrowser.ui.presenter.AccountPresenter;
import com.lanrevik.moviebrowser.ui.presenters.AccountPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenter.CollectionPresenter;
import com.lanrevik.moviebrowser.ui.presenters.CollectionPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenter.ImagesPresenter;
import com.lanrevik.moviebrowser.ui.presenters.ImagesPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenter.MediaAccountPresenter;
import com.lanrevik.moviebrowser.ui.presenters.MediaAccountPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.presenters.MediaPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenter.MediaSummariesPresenter;
import com.lanrevik.moviebrowser.ui.presenters.MediaSummariesPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenter.PersonPresenter;
import com.lanrevik.moviebrowser.ui.presenters.PersonPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenter.SearchPresenter;
import com.lanrevik.moviebrowser.ui.presenter.SearchResultsPresenter;
import com.lanrevik.moviebrowser.ui.presenters.SearchResultsPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenters.SearchPresenter_Factory;
import com.lanrevik.moviebrowser.ui.presenter.SummariesPresenter;
import com.lanrevik.moviebrowser.ui.presenters.SummariesPresenter_Factory;
import com.lanrevik.moviebrowser.ui.views.MediaActivity;
import com.lanrevik.moviebrowser.ui.views.MediaActivity_MembersInjector;
import com.lanrevik.moviebrowser.ui.views.contract.MediaView;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized and shared by MediaActivity injection, both repositories and every presenter, so all
   * of them use one bus.
   */
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<MediaActivity> mediaActivityMembersInjector;
  private Provider<Interceptor> apiKeyInterceptorProvider;
  private Provider<OkHttpClient> uncachedClientProvider;
  private Provider<Gson> gsonProvider;
  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  private Provider<AccountStateConverterFactory> accountStateConverterFactoryProvider;
  /**
   * Built on uncachedClientProvider, so calls through it skip the disk cache and the cache-control
   * interceptor.
   */
  private Provider<Retrofit> uncachedRetrofitProvider;
  private Provider<MovieService> uncachedMovieServiceProvider;
  private Provider<MovieRepository> uncachedMovieRepositoryProvider;
  private Provider<Application> applicationProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<AuthPreferences> authPreferencesProvider;
  /**
   * Bare factory: each get() builds a new AccountPresenter wired to the uncached repository.
   */
  private Provider<AccountPresenter> accountPresenterProvider;
  private Provider<File> cacheDirProvider;
  private Provider<Cache> httpCacheProvider;
  private Provider<Interceptor> cacheControlInterceptorProvider;
  /**
   * The cached client holds the API key interceptor, the cache-control interceptor at both
   * application and network level, and the 10 MiB disk cache.
   */
  private Provider<OkHttpClient> clientProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<MovieService> movieServiceProvider;
  private Provider<MovieRepository> movieRepositoryProvider;
  private Provider<SummariesPresenter> summariesPresenterProvider;
  private Provider<MediaPresenter<MediaView>> mediaPresenterProvider;
  private Provider<MediaAccountPresenter> mediaAccountPresenterProvider;
  private Provider<CollectionPresenter> collectionPresenterProvider;
  private Provider<SearchPresenter> searchPresenterProvider;
  private Provider<SearchResultsPresenter> searchResultsPresenterProvider;
  private Provider<PersonPresenter> personPresenterProvider;
  private Provider<MediaSummariesPresenter> mediaSummariesPresenterProvider;
  private Provider<ImagesPresenter> imagesPresenterProvider;

  /**
   * Reached through Builder.build(), which has already ensured that both modules are non-null.
   */
  DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder; build() throws IllegalStateException unless applicationModule was
   * set first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create() call receives a provider field's current value, so a field
   * must be assigned before any line that passes it on. Moving the eventBusProvider assignment
   * below its users would hand them null. That is caught only by the factories' asserts when
   * assertions are enabled; otherwise it surfaces as a NullPointerException on the first get().
   */
  private void initialize(final Builder builder) {
    // The first get() runs AppModule.provideEventBus, which installs the default bus, and
    // DoubleCheck keeps that instance.
    this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(builder.appModule));
    this.mediaActivityMembersInjector = MediaActivity_MembersInjector.create(eventBusProvider);
    this.apiKeyInterceptorProvider = DoubleCheck.provider(ApiKeyInterceptorFactory.create(builder.appModule));
    this.uncachedClientProvider = DoubleCheck.provider(UncachedClientFactory.create(builder.appModule, apiKeyInterceptorProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));
    this.gsonConverterFactoryProvider = DoubleCheck.provider(GsonConverterFactoryFactory.create(builder.appModule, gsonProvider));
    // Not wrapped in DoubleCheck, so each Retrofit built from it gets its own AccountStateConverterFactory
    // instance.
    this.accountStateConverterFactoryProvider = AccountStateConverterFactoryFactory.create(builder.appModule);
    this.uncachedRetrofitProvider = DoubleCheck.provider(UncachedRetrofitFactory.create(builder.appModule, uncachedClientProvider, gsonConverterFactoryProvider, accountStateConverterFactoryProvider));
    this.uncachedMovieServiceProvider = DoubleCheck.provider(UncachedMovieServiceFactory.create(builder.appModule, uncachedRetrofitProvider));
    // Takes the uncached Retrofit together with the uncached service, so both network inputs of
    // this repository stay on the uncached client.
    this.uncachedMovieRepositoryProvider = DoubleCheck.provider(UncachedMovieRepositoryFactory.create(builder.appModule, uncachedMovieServiceProvider, uncachedRetrofitProvider, eventBusProvider));
    // The only provider that reads applicationModule; the cache directory, shared preferences and
    // cache-control interceptor all depend on it.
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.applicationModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.appModule, applicationProvider));
    this.authPreferencesProvider = DoubleCheck.provider(AuthPreferencesFactory.create(builder.appModule, sharedPreferencesProvider));
    // The noOp members injector fills no fields after construction, so all inputs arrive through
    // the constructor.
    this.accountPresenterProvider = AccountPresenter_Factory.create(MembersInjectors.<AccountPresenter>noOp(), eventBusProvider, uncachedMovieRepositoryProvider, authPreferencesProvider);
    this.cacheDirProvider = DoubleCheck.provider(CacheDirFactory.create(builder.appModule, applicationProvider));
    this.httpCacheProvider = DoubleCheck.provider(HttpCacheFactory.create(builder.appModule, cacheDirProvider));
    // Shares the Application with the cache directory; the interceptor checks network state on
    // every request and response.
    this.cacheControlInterceptorProvider = DoubleCheck.provider(CacheControlInterceptorFactory.create(builder.appModule, applicationProvider));
    // Uses the same apiKeyInterceptorProvider as the uncached client, so both stacks share one
    // interceptor instance.
    this.clientProvider = DoubleCheck.provider(ClientFactory.create(builder.appModule, httpCacheProvider, apiKeyInterceptorProvider, cacheControlInterceptorProvider));
    // Shares the Gson converter and AccountStateConverterFactory providers with the uncached Retrofit; only the
    // client differs.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.appModule, clientProvider, gsonConverterFactoryProvider, accountStateConverterFactoryProvider));
    this.movieServiceProvider = DoubleCheck.provider(MovieServiceFactory.create(builder.appModule, retrofitProvider));
    // movieRepositoryProvider and uncachedMovieRepositoryProvider reach the same
    // MovieRepositoryImpl constructor; only the service and Retrofit they receive differ.
    this.movieRepositoryProvider = DoubleCheck.provider(MovieRepositoryFactory.create(builder.appModule, movieServiceProvider, retrofitProvider, eventBusProvider));
    // From here on, every presenter reads the cached repository, and MediaAccountPresenter also
    // receives authPreferencesProvider.
    this.summariesPresenterProvider = SummariesPresenter_Factory.create(MembersInjectors.<SummariesPresenter>noOp(), eventBusProvider, movieRepositoryProvider);
    this.mediaPresenterProvider = MediaPresenter_Factory.create(MembersInjectors.<MediaPresenter<MediaView>>noOp(), eventBusProvider, movieRepositoryProvider);
    this.mediaAccountPresenterProvider = MediaAccountPresenter_Factory.create(MembersInjectors.<MediaAccountPresenter>noOp(), eventBusProvider, movieRepositoryProvider, authPreferencesProvider);
    this.collectionPresenterProvider = CollectionPresenter_Factory.create(MembersInjectors.<CollectionPresenter>noOp(), eventBusProvider, movieRepositoryProvider);
    this.searchPresenterProvider = SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), eventBusProvider, movieRepositoryProvider);
    this.searchResultsPresenterProvider = SearchResultsPresenter_Factory.create(MembersInjectors.<SearchResultsPresenter>noOp(), eventBusProvider, movieRepositoryProvider);
    this.personPresenterProvider = PersonPresenter_Factory.create(MembersInjectors.<PersonPresenter>noOp(), eventBusProvider, movieRepositoryProvider);
    this.mediaSummariesPresenterProvider = MediaSummariesPresenter_Factory.create(MembersInjectors.<MediaSummariesPresenter>noOp(), eventBusProvider, movieRepositoryProvider);
    this.imagesPresenterProvider = ImagesPresenter_Factory.create(MembersInjectors.<ImagesPresenter>noOp(), eventBusProvider, movieRepositoryProvider);
  }

  @Override
  public void inject(MediaActivity activity) {
    // Sets MediaActivity's injected fields from eventBusProvider, as wired in initialize.
    mediaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public AccountPresenter accountPresenter() {
    // Returns a new AccountPresenter on each call, while the EventBus, repository and
    // AuthPreferences inside it are shared.
    return accountPresenterProvider.get();
  }

  @Override
  public SummariesPresenter summariesPresenter() {
    return summariesPresenterProvider.get();
  }

  @Override
  public MediaPresenter<MediaView> mediaPresenter() {
    return mediaPresenterProvider.get();
  }

  @Override
  public MediaAccountPresenter mediaAccountPresenter() {
    return mediaAccountPresenterProvider.get();
  }

  @Override
  public CollectionPresenter collectionPresenter() {
    return collectionPresenterProvider.get();
  }

  @Override
  public SearchPresenter searchPresenter() {
    return searchPresenterProvider.get();
  }

  @Override
  public SearchResultsPresenter searchResultsPresenter() {
    return searchResultsPresenterProvider.get();
  }

  @Override
  public PersonPresenter personPresenter() {
    return personPresenterProvider.get();
  }

  @Override
  public MediaSummariesPresenter mediaSummariesPresenter() {
    return mediaSummariesPresenterProvider.get();
  }

  @Override
  public ImagesPresenter imagesPresenter() {
    return imagesPresenterProvider.get();
  }
}
