/*
 * Dagger members injector that sets the busListApiService field of BusListNetworkManager. Each
 * injectMembers call takes one instance from the provider and writes it through the static setter.
 */
package in.redbus.android.busBooking.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BusListNetworkManager_MembersInjector implements MembersInjector<BusListNetworkManager> {
  public final Provider<BusListApiService> busListApiServiceProvider;

  public BusListNetworkManager_MembersInjector(
      Provider<BusListApiService> busListApiServiceProvider) {
    this.busListApiServiceProvider = busListApiServiceProvider;
  }

  public static MembersInjector<BusListNetworkManager> create(
      Provider<BusListApiService> busListApiServiceProvider) {
    return new BusListNetworkManager_MembersInjector(busListApiServiceProvider);
  }

  @Override
  public void injectMembers(BusListNetworkManager instance) {
    injectBusListApiService(instance, busListApiServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private, and a later call replaces
   * whatever service was set before.
   */
  @InjectedFieldSignature("in.redbus.android.busBooking.search.BusListNetworkManager.busListApiService")
  public static void injectBusListApiService(BusListNetworkManager instance,
      BusListApiService busListApiService) {
    instance.busListApiService = busListApiService;
  }
}
