/*
 * Supplies the payment-failure presenter to Dagger by asking BusPaymentFailureModule to build it
 * from a view and two network managers. Each get() call pulls one value from each of the three
 * providers, in the order view, booking-order manager, rebooking manager, and passes them to the
 * module's providesPresenter. The static create and providesPresenter methods let callers build
 * the factory or the presenter directly. A null presenter from the module fails at once instead of
 * reaching the activity.
 */
package in.redbus.android.payment.bus.buspaymentfailuredi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;
import in.redbus.android.mvp.interfaces.BusPaymentFailureContract;
import in.redbus.android.payment.bus.buspaymentfailure.GFTRebookingNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class BusPaymentFailureModule_ProvidesPresenterFactory implements Factory<BusPaymentFailureContract.BusPaymentFailurePresenter> {
  private final BusPaymentFailureModule module;

  private final Provider<BusPaymentFailureContract.BusPaymentFailureView> viewProvider;

  private final Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider;

  private final Provider<GFTRebookingNetworkManager> gftRebookingNetworkManagerProvider;

  public BusPaymentFailureModule_ProvidesPresenterFactory(BusPaymentFailureModule module,
      Provider<BusPaymentFailureContract.BusPaymentFailureView> viewProvider,
      Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider,
      Provider<GFTRebookingNetworkManager> gftRebookingNetworkManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.bookingOrderDetailsNetworkManagerProvider = bookingOrderDetailsNetworkManagerProvider;
    this.gftRebookingNetworkManagerProvider = gftRebookingNetworkManagerProvider;
  }

  @Override
  public BusPaymentFailureContract.BusPaymentFailurePresenter get() {
    return providesPresenter(module, viewProvider.get(), bookingOrderDetailsNetworkManagerProvider.get(), gftRebookingNetworkManagerProvider.get());
  }

  public static BusPaymentFailureModule_ProvidesPresenterFactory create(
      BusPaymentFailureModule module,
      Provider<BusPaymentFailureContract.BusPaymentFailureView> viewProvider,
      Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider,
      Provider<GFTRebookingNetworkManager> gftRebookingNetworkManagerProvider) {
    return new BusPaymentFailureModule_ProvidesPresenterFactory(module, viewProvider, bookingOrderDetailsNetworkManagerProvider, gftRebookingNetworkManagerProvider);
  }

  public static BusPaymentFailureContract.BusPaymentFailurePresenter providesPresenter(
      BusPaymentFailureModule instance,
      BusPaymentFailureContract.BusPaymentFailureView view,
      BookingOrderDetailsNetworkManager bookingOrderDetailsNetworkManager,
      GFTRebookingNetworkManager gftRebookingNetworkManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so that failure shows up here rather than at the presenter's first use.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(view, bookingOrderDetailsNetworkManager, gftRebookingNetworkManager));
  }
}
