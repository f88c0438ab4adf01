/*
 * Dagger-generated factory for the refund presenter. It gets the refund view and the network
 * manager from their providers, then passes both to the module's presenter provide method. The
 * view itself comes from another module binding, and the network manager from its own factory. The
 * module must not return null, or the check at the end throws.
 */
package in.redbus.android.myBookings.busBooking.cancellation_refund.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.busBooking.cancellation_refund.network.CancellationRefundNetworkManager;
import in.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundPresenter;
import in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundInterface;

import javax.inject.Provider;

@DaggerGenerated
public final class CancellationRefundModule_ProvideCancellationRefundPresenterFactory implements Factory<CancellationRefundPresenter> {
  public final CancellationRefundModule module;

  /**
   * Provider for the view binding, which the module's own view provide method backs.
   */
  public final Provider<CancellationRefundInterface.View> viewProvider;

  /**
   * Provider for the network manager, which the network manager factory can back.
   */
  public final Provider<CancellationRefundNetworkManager> networkManagerProvider;

  public CancellationRefundModule_ProvideCancellationRefundPresenterFactory(
      CancellationRefundModule module,
      Provider<CancellationRefundInterface.View> viewProvider,
      Provider<CancellationRefundNetworkManager> networkManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public CancellationRefundPresenter get() {
    // Resolves the view first, then the network manager, each time a presenter is requested.
    return provideCancellationRefundPresenter(
        module, viewProvider.get(), networkManagerProvider.get());
  }

  /**
   * Static creator that keeps the module and both providers for later get() calls.
   */
  public static CancellationRefundModule_ProvideCancellationRefundPresenterFactory create(
      CancellationRefundModule module,
      Provider<CancellationRefundInterface.View> viewProvider,
      Provider<CancellationRefundNetworkManager> networkManagerProvider) {
    return new CancellationRefundModule_ProvideCancellationRefundPresenterFactory(
        module, viewProvider, networkManagerProvider);
  }

  /** Proxies {@link CancellationRefundModule#provideCancellationRefundPresenter(CancellationRefundInterface.View, CancellationRefundNetworkManager)}. */
  public static CancellationRefundPresenter provideCancellationRefundPresenter(
      CancellationRefundModule instance,
      CancellationRefundInterface.View view,
      CancellationRefundNetworkManager networkManager) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // passed on to whatever is injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCancellationRefundPresenter(view, networkManager));
  }
}
