/*
 * Dagger member injector that writes a CitySelectionNetworkService into the networkService field
 * of an existing CitySelectScreenPresenter. Each injectMembers call asks the provider given at
 * construction for an instance. The static helper does the actual field write, so generated
 * components can also call it directly without an injector object.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CitySelectScreenPresenter_MembersInjector implements MembersInjector<CitySelectScreenPresenter> {
  public final Provider<CitySelectionNetworkService> citySelectionNetworkServiceProvider;

  public CitySelectScreenPresenter_MembersInjector(Provider<CitySelectionNetworkService> citySelectionNetworkServiceProvider) {
    this.citySelectionNetworkServiceProvider = citySelectionNetworkServiceProvider;
  }

  @Override
  public void injectMembers(CitySelectScreenPresenter citySelectScreenPresenter) {
    injectCitySelectionNetworkService(citySelectScreenPresenter, citySelectionNetworkServiceProvider.get());
  }

  public static MembersInjector<CitySelectScreenPresenter> create(
      javax.inject.Provider<CitySelectionNetworkService> citySelectionNetworkServiceProvider) {
    return new CitySelectScreenPresenter_MembersInjector(citySelectionNetworkServiceProvider);
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.cityBpDpSearch.CitySelectScreenPresenter.networkService")
  public static void injectCitySelectionNetworkService(CitySelectScreenPresenter instance,
      CitySelectionNetworkService citySelectionNetworkService) {
    // This is a direct field assignment, so networkService must stay non-private and in this
    // package for this line to compile.
    instance.networkService = citySelectionNetworkService;
  }
}
