/*
 * Supplies PollingTimeoutApiService for injection. On each get() it takes a Retrofit from
 * retrofitProvider, lets the stored AppModule build the service through providePollingService, and
 * checks that the result is non-null.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.polling.PollingTimeoutApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidePollingServiceFactory implements Factory<PollingTimeoutApiService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePollingServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PollingTimeoutApiService get() {
    return providePollingService(module, retrofitProvider.get());
  }

  /**
   * Stores its inputs only; the Retrofit is not resolved until get().
   */
  public static AppModule_ProvidePollingServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePollingServiceFactory(module, retrofitProvider);
  }

  public static PollingTimeoutApiService providePollingService(AppModule instance,
      Retrofit retrofit) {
    // Callable directly with a module and a Retrofit; a null return from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePollingService(retrofit));
  }
}
