/*
 * Dagger-generated members injector that fills the otbSummaryNetworkManager field of
 * OTBTypeSeatSelectionNetworkManager from a Provider. injectMembers fetches a value from the
 * provider on every call and hands it to the static setter, which writes straight into the
 * package-private field.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class OTBTypeSeatSelectionNetworkManager_MembersInjector implements MembersInjector<OTBTypeSeatSelectionNetworkManager> {
  /**
   * Queried once per injectMembers call; whether it returns a shared or a new instance depends on
   * how the binding is scoped.
   */
  public final Provider<BookingOrderDetailsNetworkManager> otbSummaryNetworkManagerProvider;

  public OTBTypeSeatSelectionNetworkManager_MembersInjector(
      Provider<BookingOrderDetailsNetworkManager> otbSummaryNetworkManagerProvider) {
    this.otbSummaryNetworkManagerProvider = otbSummaryNetworkManagerProvider;
  }

  public static MembersInjector<OTBTypeSeatSelectionNetworkManager> create(
      Provider<BookingOrderDetailsNetworkManager> otbSummaryNetworkManagerProvider) {
    return new OTBTypeSeatSelectionNetworkManager_MembersInjector(otbSummaryNetworkManagerProvider);
  }

  @Override
  public void injectMembers(OTBTypeSeatSelectionNetworkManager instance) {
    injectOtbSummaryNetworkManager(instance, otbSummaryNetworkManagerProvider.get());
  }

  /**
   * The static form lets the component assign the field directly without building an injector
   * instance.
   */
  @InjectedFieldSignature("in.redbus.android.busBooking.otbBooking.summary.OTBTypeSeatSelectionNetworkManager.otbSummaryNetworkManager")
  public static void injectOtbSummaryNetworkManager(OTBTypeSeatSelectionNetworkManager instance,
      BookingOrderDetailsNetworkManager otbSummaryNetworkManager) {
    instance.otbSummaryNetworkManager = otbSummaryNetworkManager;
  }
}
