/*
 * Dagger's members injector for ConfigNetworkManager. It holds a Provider of the API service, and
 * injectMembers takes one instance from it and stores it in the manager's
 * allConfigAndCityListApiService field.
 */
package in.redbus.android.appConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigNetworkManager_MembersInjector implements MembersInjector<ConfigNetworkManager> {
  public final Provider<AllConfigAndCityListApiService> allConfigAndCityListApiServiceProvider;

  public ConfigNetworkManager_MembersInjector(Provider<AllConfigAndCityListApiService> allConfigAndCityListApiServiceProvider) {
    this.allConfigAndCityListApiServiceProvider = allConfigAndCityListApiServiceProvider;
  }

  public static MembersInjector<ConfigNetworkManager> create(Provider<AllConfigAndCityListApiService> allConfigAndCityListApiServiceProvider) {
    return new ConfigNetworkManager_MembersInjector(allConfigAndCityListApiServiceProvider);
  }

  @Override
  public void injectMembers(ConfigNetworkManager instance) {
    // Each ConfigNetworkManager calls inject from its own constructor, so this runs once per
    // manager and asks the provider again each time.
    injectAllConfigAndCityListApiService(instance, allConfigAndCityListApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.appConfig.ConfigNetworkManager.allConfigAndCityListApiService")
  public static void injectAllConfigAndCityListApiService(ConfigNetworkManager instance, AllConfigAndCityListApiService allConfigAndCityListApiService) {
    // Writes the package-private field directly, which works only because this class is in the
    // same package.
    instance.allConfigAndCityListApiService = allConfigAndCityListApiService;
  }
}
