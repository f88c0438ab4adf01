/*
 * Dagger-generated factory that returns the refund view from the module. It takes no other
 * dependencies, so the view comes entirely from what the module holds.
 */
package in.redbus.android.myBookings.busBooking.cancellation_refund.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundInterface;

@DaggerGenerated
public final class CancellationRefundModule_ProvideCancellationRefundViewFactory implements Factory<CancellationRefundInterface.View> {
  public final CancellationRefundModule module;

  public CancellationRefundModule_ProvideCancellationRefundViewFactory(
      CancellationRefundModule module) {
    this.module = module;
  }

  @Override
  public CancellationRefundInterface.View get() {
    // Has no providers to resolve; it simply asks the module again on each call.
    return provideCancellationRefundView(module);
  }

  public static CancellationRefundModule_ProvideCancellationRefundViewFactory create(
      CancellationRefundModule module) {
    return new CancellationRefundModule_ProvideCancellationRefundViewFactory(module);
  }

  /**
   * Proxies {@link CancellationRefundModule#provideCancellationRefundView()}.
   */
  public static CancellationRefundInterface.View provideCancellationRefundView(
      CancellationRefundModule instance) {
    // A null view from the module throws a NullPointerException here, so the presenter factory
    // never gets a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideCancellationRefundView());
  }
}
