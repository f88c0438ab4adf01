/*
 * Supplies PollingTimeoutNetworkManager objects to Dagger by handing a PollingTimeoutApiService to
 * AppModule.providePollingTimeoutNetworkManager. The component creates the factory through
 * create(). Each get() resolves the service from its provider and calls the static provide method,
 * which refuses a null result from the module.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.polling.PollingTimeoutApiService;
import in.redbus.android.payment.polling.PollingTimeoutNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidePollingTimeoutNetworkManagerFactory implements Factory<PollingTimeoutNetworkManager> {
  public final AppModule module;

  // This provider is read lazily inside get(), not when the factory is constructed.
  public final Provider<PollingTimeoutApiService> apiServiceProvider;

  public AppModule_ProvidePollingTimeoutNetworkManagerFactory(AppModule module,
      Provider<PollingTimeoutApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PollingTimeoutNetworkManager get() {
    // This factory keeps no cached result. Whether repeated calls share one manager depends on the
    // module method or on a scoping wrapper around this factory.
    return providePollingTimeoutNetworkManager(module, apiServiceProvider.get());
  }

  public static AppModule_ProvidePollingTimeoutNetworkManagerFactory create(AppModule module,
      Provider<PollingTimeoutApiService> apiServiceProvider) {
    return new AppModule_ProvidePollingTimeoutNetworkManagerFactory(module, apiServiceProvider);
  }

  public static PollingTimeoutNetworkManager providePollingTimeoutNetworkManager(AppModule instance,
      PollingTimeoutApiService apiService) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of letting null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.providePollingTimeoutNetworkManager(apiService));
  }
}
