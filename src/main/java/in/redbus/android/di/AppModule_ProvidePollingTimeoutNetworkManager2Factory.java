/*
 * Supplies PollingTimeoutNetworkManager2 objects to Dagger by passing a PollingTimeoutApiService2
 * into AppModule.providePollingTimeoutNetworkManager2. The component builds the factory through
 * create() with the module and a provider for the service. Each get() then pulls the service and
 * runs the static provide method, which turns a null result into an exception.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.polling.PollingTimeoutApiService2;
import in.redbus.android.payment.polling.PollingTimeoutNetworkManager2;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidePollingTimeoutNetworkManager2Factory implements Factory<PollingTimeoutNetworkManager2> {
  public final AppModule module;

  // The service is not fetched in the constructor. It is looked up on every get() call, so it is
  // only resolved when a manager is actually requested.
  public final Provider<PollingTimeoutApiService2> apiServiceProvider;

  public AppModule_ProvidePollingTimeoutNetworkManager2Factory(AppModule module,
      Provider<PollingTimeoutApiService2> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PollingTimeoutNetworkManager2 get() {
    return providePollingTimeoutNetworkManager2(module, apiServiceProvider.get());
  }

  public static AppModule_ProvidePollingTimeoutNetworkManager2Factory create(AppModule module,
      Provider<PollingTimeoutApiService2> apiServiceProvider) {
    return new AppModule_ProvidePollingTimeoutNetworkManager2Factory(module, apiServiceProvider);
  }

  public static PollingTimeoutNetworkManager2 providePollingTimeoutNetworkManager2(
      AppModule instance, PollingTimeoutApiService2 apiService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.providePollingTimeoutNetworkManager2(apiService));
  }
}
