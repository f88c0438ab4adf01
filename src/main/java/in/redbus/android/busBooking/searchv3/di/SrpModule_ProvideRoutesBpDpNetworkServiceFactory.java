/*
 * Dagger factory that produces a RoutesBpDpNetworkService from a Retrofit instance by calling
 * SrpModule.provideRoutesBpDpNetworkService. The Retrofit is taken from its provider on each
 * get().
 */
package in.redbus.android.busBooking.searchv3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.model.network.RoutesBpDpNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SrpModule_ProvideRoutesBpDpNetworkServiceFactory implements Factory<RoutesBpDpNetworkService> {
  // This holds the module whose provide method is invoked. It is a stored reference, so any state
  // in it is shared by every call.
  public final SrpModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SrpModule_ProvideRoutesBpDpNetworkServiceFactory(SrpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RoutesBpDpNetworkService get() {
    return provideRoutesBpDpNetworkService(module, retrofitProvider.get());
  }

  public static SrpModule_ProvideRoutesBpDpNetworkServiceFactory create(SrpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SrpModule_ProvideRoutesBpDpNetworkServiceFactory(module, retrofitProvider);
  }

  // The static form lets callers that already hold a Retrofit build the service directly. The
  // module's result must be non-null, or checkNotNullFromProvides throws NullPointerException.
  public static RoutesBpDpNetworkService provideRoutesBpDpNetworkService(SrpModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoutesBpDpNetworkService(retrofit));
  }
}
