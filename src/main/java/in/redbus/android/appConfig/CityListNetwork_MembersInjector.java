/*
 * Dagger's members injector for CityListNetwork. It holds a Provider of the API service, and
 * injectMembers asks it for an instance and writes that into the instance's cityListApiService
 * field.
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
public final class CityListNetwork_MembersInjector implements MembersInjector<CityListNetwork> {
  public final Provider<AllConfigAndCityListApiService> cityListApiServiceProvider;

  public CityListNetwork_MembersInjector(Provider<AllConfigAndCityListApiService> cityListApiServiceProvider) {
    this.cityListApiServiceProvider = cityListApiServiceProvider;
  }

  public static MembersInjector<CityListNetwork> create(Provider<AllConfigAndCityListApiService> cityListApiServiceProvider) {
    return new CityListNetwork_MembersInjector(cityListApiServiceProvider);
  }

  @Override
  public void injectMembers(CityListNetwork instance) {
    // The provider is asked once per injection, so whether instances share one service depends on
    // how the component scopes it.
    injectCityListApiService(instance, cityListApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.appConfig.CityListNetwork.cityListApiService")
  public static void injectCityListApiService(CityListNetwork instance, AllConfigAndCityListApiService cityListApiService) {
    instance.cityListApiService = cityListApiService;
  }
}
