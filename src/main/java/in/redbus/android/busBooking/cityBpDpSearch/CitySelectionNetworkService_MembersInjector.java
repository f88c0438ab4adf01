/*
 * Dagger member injector for CitySelectionNetworkService. injectMembers takes a
 * CitySelectionService from the provider and writes it into the instance's service field. The
 * static create and inject methods let generated components build the injector or set the field
 * directly.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Generated injector that assigns the city selection service field after construction, overwriting
 * the constructor argument.
 */
@DaggerGenerated
public final class CitySelectionNetworkService_MembersInjector implements MembersInjector<CitySelectionNetworkService> {
  public final Provider<CitySelectionService> serviceProvider;

  public CitySelectionNetworkService_MembersInjector(Provider<CitySelectionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CitySelectionNetworkService> create(
      Provider<CitySelectionService> serviceProvider) {
    return new CitySelectionNetworkService_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CitySelectionNetworkService instance) {
    // The provider is asked on each call, so whether injected instances share one service depends
    // on the provider's scope.
    injectCitySelectionService(instance, serviceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.cityBpDpSearch.CitySelectionNetworkService.service")
  public static void injectCitySelectionService(CitySelectionNetworkService instance,
      CitySelectionService service) {
    instance.service = service;
  }
}
