/*
 * Supplies the payment-failure view to Dagger by delegating to
 * BusPaymentFailureModule.providesView, so the view comes from the module rather than being built
 * here. Both get() and the static providesView take this same path, and a null from the module
 * throws a NullPointerException.
 */
package in.redbus.android.payment.bus.buspaymentfailuredi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.interfaces.BusPaymentFailureContract;

@DaggerGenerated
public final class BusPaymentFailureModule_ProvidesViewFactory implements Factory<BusPaymentFailureContract.BusPaymentFailureView> {
  private final BusPaymentFailureModule module;

  public BusPaymentFailureModule_ProvidesViewFactory(BusPaymentFailureModule module) {
    this.module = module;
  }

  @Override
  public BusPaymentFailureContract.BusPaymentFailureView get() {
    return providesView(module);
  }

  public static BusPaymentFailureModule_ProvidesViewFactory create(
      BusPaymentFailureModule module) {
    return new BusPaymentFailureModule_ProvidesViewFactory(module);
  }

  public static BusPaymentFailureContract.BusPaymentFailureView providesView(
      BusPaymentFailureModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesView());
  }
}
