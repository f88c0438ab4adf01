/*
 * Provides MvpApiService by feeding a Retrofit, obtained from its provider, to the AppModule
 * instance's provideMvpApiService, and refuses a null result.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.network.MvpApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideMvpApiServiceFactory implements Factory<MvpApiService> {
  /**
   * The AppModule whose instance method creates the service; the factory only calls it and holds
   * no other state.
   */
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideMvpApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MvpApiService get() {
    // A new Retrofit lookup happens on each call, since this class caches no service.
    return provideMvpApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideMvpApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideMvpApiServiceFactory(module, retrofitProvider);
  }

  public static MvpApiService provideMvpApiService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMvpApiService(retrofit));
  }
}
