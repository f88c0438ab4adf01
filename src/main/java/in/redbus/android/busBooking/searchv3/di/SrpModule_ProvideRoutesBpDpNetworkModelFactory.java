/*
 * Dagger factory for RoutesBpDpNetworkModel. It holds the SrpModule and a provider of
 * RoutesBpDpNetworkService, and each get() pulls a service, passes it to
 * SrpModule.provideRoutesBpDpNetworkModel and returns the null-checked result. The model it builds
 * is one of the inputs that the search presenter factory takes.
 */
package in.redbus.android.busBooking.searchv3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.model.RoutesBpDpNetworkModel;
import in.redbus.android.busBooking.searchv3.model.network.RoutesBpDpNetworkService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SrpModule_ProvideRoutesBpDpNetworkModelFactory implements Factory<RoutesBpDpNetworkModel> {
  public final SrpModule module;

  public final Provider<RoutesBpDpNetworkService> routesBpDpNetworkServiceProvider;

  public SrpModule_ProvideRoutesBpDpNetworkModelFactory(SrpModule module,
      Provider<RoutesBpDpNetworkService> routesBpDpNetworkServiceProvider) {
    this.module = module;
    this.routesBpDpNetworkServiceProvider = routesBpDpNetworkServiceProvider;
  }

  @Override
  public RoutesBpDpNetworkModel get() {
    return provideRoutesBpDpNetworkModel(module, routesBpDpNetworkServiceProvider.get());
  }

  public static SrpModule_ProvideRoutesBpDpNetworkModelFactory create(SrpModule module,
      Provider<RoutesBpDpNetworkService> routesBpDpNetworkServiceProvider) {
    // This is the static creation point used instead of the constructor. It only stores the module
    // and the provider, so no service is built until get() runs.
    return new SrpModule_ProvideRoutesBpDpNetworkModelFactory(module, routesBpDpNetworkServiceProvider);
  }

  public static RoutesBpDpNetworkModel provideRoutesBpDpNetworkModel(SrpModule instance,
      RoutesBpDpNetworkService routesBpDpNetworkService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoutesBpDpNetworkModel(routesBpDpNetworkService));
  }
}
