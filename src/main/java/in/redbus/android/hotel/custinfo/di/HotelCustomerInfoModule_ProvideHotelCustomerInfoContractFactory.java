/*
 * Dagger factory that supplies the HotelCustomerInfoContract.View from HotelCustomerInfoModule.
 * get delegates to the static provideHotelCustomerInfoContract, which calls the module's method
 * each time and passes the result to Preconditions.checkNotNull. A null from the module therefore
 * throws a NullPointerException with the shown message, so null is never injected.
 */
package in.redbus.android.hotel.custinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.custinfo.view.HotelCustomerInfoContract;

public final class HotelCustomerInfoModule_ProvideHotelCustomerInfoContractFactory
    implements Factory<HotelCustomerInfoContract.View> {
  private final HotelCustomerInfoModule module;

  public HotelCustomerInfoModule_ProvideHotelCustomerInfoContractFactory(
      HotelCustomerInfoModule module) {
    this.module = module;
  }

  @Override
  public HotelCustomerInfoContract.View get() {
    return provideHotelCustomerInfoContract(module);
  }

  public static HotelCustomerInfoModule_ProvideHotelCustomerInfoContractFactory create(
      HotelCustomerInfoModule module) {
    return new HotelCustomerInfoModule_ProvideHotelCustomerInfoContractFactory(module);
  }

  public static HotelCustomerInfoContract.View provideHotelCustomerInfoContract(
      HotelCustomerInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHotelCustomerInfoContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
