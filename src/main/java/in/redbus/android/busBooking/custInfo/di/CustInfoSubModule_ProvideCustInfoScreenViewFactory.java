/*
 * Supplies the customer-info screen View for Dagger by calling
 * CustInfoSubModule.provideCustInfoScreenView on the held module. It depends on no other bindings,
 * so get only forwards to the static proxy.
 */
package in.redbus.android.busBooking.custInfo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.custInfo.CustomerInfoScreenInterface;

@DaggerGenerated
public final class CustInfoSubModule_ProvideCustInfoScreenViewFactory implements Factory<CustomerInfoScreenInterface.View> {
  public final CustInfoSubModule module;

  public CustInfoSubModule_ProvideCustInfoScreenViewFactory(final CustInfoSubModule module) {
    this.module = module;
  }

  @Override
  public CustomerInfoScreenInterface.View get() {
    return provideCustInfoScreenView(module);
  }

  public static CustInfoSubModule_ProvideCustInfoScreenViewFactory create(
      final CustInfoSubModule module) {
    return new CustInfoSubModule_ProvideCustInfoScreenViewFactory(module);
  }

  /** Proxies {@link CustInfoSubModule#provideCustInfoScreenView()}. */
  public static CustomerInfoScreenInterface.View provideCustInfoScreenView(
      final CustInfoSubModule instance) {
    // A null view from the module raises a NullPointerException here, failing the injection that
    // asked for it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCustInfoScreenView());
  }
}
