/*
 * Dagger injector for the nested SeatAvailabilityCheck class. It takes a
 * SeatSelectionNetworkManager from its Provider and writes it into the instance. create builds the
 * injector around one provider. Each injectMembers call asks that provider for a value and passes
 * it to the static injector method, which performs the write.
 */
package in.redbus.android.busBooking.custInfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager;

import javax.inject.Provider;

/**
 * Injects seatSelectionNetworkManager into the nested SeatAvailabilityCheck. The field is written
 * directly, so it cannot be private in that class.
 */
@DaggerGenerated
public final class CustomerInfoScreenPresenter_SeatAvailabilityCheck_MembersInjector
    implements MembersInjector<CustomerInfoScreenPresenter.SeatAvailabilityCheck> {
  /**
   * Asked for a value on each injectMembers call. Whether the manager is shared between injected
   * instances depends on the binding's scope.
   */
  public final Provider<SeatSelectionNetworkManager> seatSelectionNetworkManagerProvider;

  public CustomerInfoScreenPresenter_SeatAvailabilityCheck_MembersInjector(
      Provider<SeatSelectionNetworkManager> seatSelectionNetworkManagerProvider) {
    this.seatSelectionNetworkManagerProvider = seatSelectionNetworkManagerProvider;
  }

  /**
   * Factory that Dagger-generated code can call; it just wraps the provider.
   */
  public static MembersInjector<CustomerInfoScreenPresenter.SeatAvailabilityCheck> create(
      Provider<SeatSelectionNetworkManager> seatSelectionNetworkManagerProvider) {
    return new CustomerInfoScreenPresenter_SeatAvailabilityCheck_MembersInjector(
        seatSelectionNetworkManagerProvider);
  }

  @Override
  public void injectMembers(CustomerInfoScreenPresenter.SeatAvailabilityCheck instance) {
    // Gets the manager first and then assigns it; nothing else on the instance is touched.
    injectSeatSelectionNetworkService(instance, seatSelectionNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.custInfo.CustomerInfoScreenPresenter.SeatAvailabilityCheck.seatSelectionNetworkManager")
  public static void injectSeatSelectionNetworkService(
      CustomerInfoScreenPresenter.SeatAvailabilityCheck instance,
      SeatSelectionNetworkManager seatSelectionNetworkService) {
    // Overwrites any value already in the field. Calling this twice leaves only the second manager
    // in place.
    instance.seatSelectionNetworkManager = seatSelectionNetworkService;
  }
}
