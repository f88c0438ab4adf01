/*
 * Provides PollingTimeoutApiService2 by handing a Retrofit from retrofitProvider to AppModule's
 * instance method providePollingService2, and refuses a null result.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.polling.PollingTimeoutApiService2;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Distinct from the factory for PollingTimeoutApiService: this one binds the 2 type and calls
 * providePollingService2 on the module.
 */
@DaggerGenerated
public final class AppModule_ProvidePollingService2Factory implements Factory<PollingTimeoutApiService2> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePollingService2Factory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PollingTimeoutApiService2 get() {
    // Both the Retrofit lookup and the module call are repeated on every get().
    return providePollingService2(module, retrofitProvider.get());
  }

  public static AppModule_ProvidePollingService2Factory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePollingService2Factory(module, retrofitProvider);
  }

  public static PollingTimeoutApiService2 providePollingService2(AppModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePollingService2(retrofit));
  }
}
