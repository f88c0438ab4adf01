/*
 * Fills PackageCitySelectScreenPresenter's package-private citySelectionNetworkService field from
 * a Provider. injectMembers takes one instance from the provider on every call and assigns it
 * through the static injectCitySelectionNetworkService. That static method can also be called
 * directly with a ready instance, and create is a static factory that does the same as the
 * constructor.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PackageCitySelectScreenPresenter_MembersInjector implements MembersInjector<PackageCitySelectScreenPresenter> {
  public final Provider<CitySelectionNetworkService> citySelectionNetworkServiceProvider;

  public PackageCitySelectScreenPresenter_MembersInjector(
      Provider<CitySelectionNetworkService> citySelectionNetworkServiceProvider) {
    this.citySelectionNetworkServiceProvider = citySelectionNetworkServiceProvider;
  }

  public static MembersInjector<PackageCitySelectScreenPresenter> create(
      Provider<CitySelectionNetworkService> citySelectionNetworkServiceProvider) {
    return new PackageCitySelectScreenPresenter_MembersInjector(citySelectionNetworkServiceProvider);
  }

  @Override
  public void injectMembers(PackageCitySelectScreenPresenter instance) {
    // A fresh get() on every injection. Whether it returns the same instance depends on the
    // provider's binding.
    injectCitySelectionNetworkService(instance, citySelectionNetworkServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.cityBpDpSearch.PackageCitySelectScreenPresenter.citySelectionNetworkService")
  public static void injectCitySelectionNetworkService(
      PackageCitySelectScreenPresenter instance,
      CitySelectionNetworkService citySelectionNetworkService) {
    instance.citySelectionNetworkService = citySelectionNetworkService;
  }
}
