/*
 * Supplies FireBaseTokenManager.FireBaseTokenService by passing a Retrofit to AppModule's instance
 * method provideFireBaseToekService. The Retrofit is fetched fresh from its provider on each
 * get(). The factory stores only the module and the provider, and keeps no result between calls.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.home.FireBaseTokenManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideFireBaseToekServiceFactory implements Factory<FireBaseTokenManager.FireBaseTokenService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideFireBaseToekServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FireBaseTokenManager.FireBaseTokenService get() {
    return provideFireBaseToekService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideFireBaseToekServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideFireBaseToekServiceFactory(module, retrofitProvider);
  }

  /**
   * This method is static so the service can be built from an existing module and Retrofit without
   * creating a factory. The null check still applies on this path.
   */
  public static FireBaseTokenManager.FireBaseTokenService provideFireBaseToekService(AppModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideFireBaseToekService(retrofit));
  }
}
