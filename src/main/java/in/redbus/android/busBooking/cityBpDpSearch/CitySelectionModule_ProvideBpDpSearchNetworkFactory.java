/*
 * Dagger factory that produces CitySelectionNetworkService by first resolving a
 * CitySelectionService from its provider and then handing it to the module's provideNetworkService
 * method. Each get call repeats both steps, and any caching depends on how the component scopes
 * this factory.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CitySelectionModule_ProvideBpDpSearchNetworkFactory implements Factory<CitySelectionNetworkService> {
  public final CitySelectionModule module;

  public final Provider<CitySelectionService> serviceProvider;

  public CitySelectionModule_ProvideBpDpSearchNetworkFactory(CitySelectionModule module,
      Provider<CitySelectionService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CitySelectionNetworkService get() {
    return provideBpDpSearchNetwork(module, serviceProvider.get());
  }

  public static CitySelectionModule_ProvideBpDpSearchNetworkFactory create(
      CitySelectionModule module, Provider<CitySelectionService> serviceProvider) {
    return new CitySelectionModule_ProvideBpDpSearchNetworkFactory(module, serviceProvider);
  }

  public static CitySelectionNetworkService provideBpDpSearchNetwork(CitySelectionModule module,
      CitySelectionService service) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // instead of letting null reach injection sites.
    return Preconditions.checkNotNullFromProvides(module.provideNetworkService(service));
  }
}
