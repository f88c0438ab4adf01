/*
 * Dagger factory that builds BusPaymentFailurePresenter from three providers. get asks each
 * provider for a value and passes them to newInstance, which calls the injected constructor.
 * create and newInstance are the static entry points that the rest of the Dagger graph uses.
 */
package in.redbus.android.payment.bus.buspaymentfailure;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;
import in.redbus.android.mvp.interfaces.BusPaymentFailureContract;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BusPaymentFailurePresenter_Factory implements Factory<BusPaymentFailurePresenter> {
  // The providers are stored and not resolved here, so the dependencies are only fetched when get
  // runs.
  private final Provider<BusPaymentFailureContract.BusPaymentFailureView> viewProvider;

  private final Provider<BookingOrderDetailsNetworkManager> otbNetworkManagerProvider;

  private final Provider<GFTRebookingNetworkManager> gftRebookingNetworkManagerProvider;

  public BusPaymentFailurePresenter_Factory(
      Provider<BusPaymentFailureContract.BusPaymentFailureView> viewProvider,
      Provider<BookingOrderDetailsNetworkManager> otbNetworkManagerProvider,
      Provider<GFTRebookingNetworkManager> gftRebookingNetworkManagerProvider) {
    this.viewProvider = viewProvider;
    this.otbNetworkManagerProvider = otbNetworkManagerProvider;
    this.gftRebookingNetworkManagerProvider = gftRebookingNetworkManagerProvider;
  }

  @Override
  public BusPaymentFailurePresenter get() {
    // Each call fetches fresh values from the providers and returns a new presenter, because
    // nothing is cached.
    return newInstance(viewProvider.get(), otbNetworkManagerProvider.get(), gftRebookingNetworkManagerProvider.get());
  }

  // Only wraps the three providers. No dependency is created until get is called.
  public static BusPaymentFailurePresenter_Factory create(
      Provider<BusPaymentFailureContract.BusPaymentFailureView> viewProvider,
      Provider<BookingOrderDetailsNetworkManager> otbNetworkManagerProvider,
      Provider<GFTRebookingNetworkManager> gftRebookingNetworkManagerProvider) {
    return new BusPaymentFailurePresenter_Factory(viewProvider, otbNetworkManagerProvider, gftRebookingNetworkManagerProvider);
  }

  // Builds the presenter directly from ready objects, with no providers involved.
  public static BusPaymentFailurePresenter newInstance(
      BusPaymentFailureContract.BusPaymentFailureView view,
      BookingOrderDetailsNetworkManager otbNetworkManager,
      GFTRebookingNetworkManager gftRebookingNetworkManager) {
    return new BusPaymentFailurePresenter(view, otbNetworkManager, gftRebookingNetworkManager);
  }
}
