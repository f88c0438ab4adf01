/*
 * Dagger members injector that fills the wheelsBookingService field of a WheelBookingInteractor.
 * create wraps a provider. injectMembers takes a value from that provider on each call and passes
 * it to the static injectWheelsBookingService, which can also be called on its own to assign a
 * known service.
 */
package in.redbus.android.root.BottomNavigationFragments.WheelsBooking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WheelBookingInteractor_MembersInjector implements MembersInjector<WheelBookingInteractor> {
  private final Provider<WheelsBookingService> wheelsBookingServiceProvider;

  public WheelBookingInteractor_MembersInjector(
      Provider<WheelsBookingService> wheelsBookingServiceProvider) {
    this.wheelsBookingServiceProvider = wheelsBookingServiceProvider;
  }

  public static MembersInjector<WheelBookingInteractor> create(
      Provider<WheelsBookingService> wheelsBookingServiceProvider) {
    return new WheelBookingInteractor_MembersInjector(wheelsBookingServiceProvider);
  }

  @Override
  public void injectMembers(WheelBookingInteractor instance) {
    injectWheelsBookingService(instance, wheelsBookingServiceProvider.get());
  }

  public static void injectWheelsBookingService(
      WheelBookingInteractor instance, WheelsBookingService wheelsBookingService) {
    // Plain field assignment, so the field cannot be private for this to compile.
    instance.wheelsBookingService = wheelsBookingService;
  }
}
