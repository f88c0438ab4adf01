/*
 * Dagger factory that supplies a SeatSelectionNetworkManager. It hands a SeatSelectionService from
 * its provider to SeatLayoutModule.providesSeatSelectionNetwork. That input is the same type
 * another factory in this package builds from Retrofit.
 */
package in.redbus.android.busBooking.seatlayout.SeatLayoutDI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager;
import in.redbus.android.busBooking.seatlayout.SeatSelectionService;

import javax.inject.Provider;

@DaggerGenerated
public final class SeatLayoutModule_ProvidesSeatSelectionNetworkFactory implements Factory<SeatSelectionNetworkManager> {
  public final SeatLayoutModule module;
  public final Provider<SeatSelectionService> serviceProvider;

  public SeatLayoutModule_ProvidesSeatSelectionNetworkFactory(SeatLayoutModule module, Provider<SeatSelectionService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SeatSelectionNetworkManager get() {
    // The service is fetched from the provider on every call, and the manager is built from it
    // right away.
    return providesSeatSelectionNetwork(module, serviceProvider.get());
  }

  public static SeatLayoutModule_ProvidesSeatSelectionNetworkFactory create(SeatLayoutModule module, Provider<SeatSelectionService> serviceProvider) {
    return new SeatLayoutModule_ProvidesSeatSelectionNetworkFactory(module, serviceProvider);
  }

  public static SeatSelectionNetworkManager providesSeatSelectionNetwork(SeatLayoutModule instance, SeatSelectionService service) {
    // A null return from the module method throws a NullPointerException here instead of being
    // handed on.
    return Preconditions.checkNotNullFromProvides(instance.providesSeatSelectionNetwork(service));
  }
}
