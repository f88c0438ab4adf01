/*
 * Dagger factory for CustInfoSubModule's mapper binding. get calls the module's provide method
 * through the static proxy, which rejects a null result. The static create and the proxy let
 * generated components build the factory or reach the method without one.
 */
package in.redbus.android.busBooking.custInfo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.custInfo.CoTravellerToPassengerMapper;

@DaggerGenerated
public final class CustInfoSubModule_ProvideCoTravellerToPassengerMapperFactory implements Factory<CoTravellerToPassengerMapper> {
  public final CustInfoSubModule module;

  public CustInfoSubModule_ProvideCoTravellerToPassengerMapperFactory(final CustInfoSubModule module) {
    this.module = module;
  }

  @Override
  public CoTravellerToPassengerMapper get() {
    return provideCoTravellerToPassengerMapper(module);
  }

  public static CustInfoSubModule_ProvideCoTravellerToPassengerMapperFactory create(
      final CustInfoSubModule module) {
    return new CustInfoSubModule_ProvideCoTravellerToPassengerMapperFactory(module);
  }

  /** Proxies {@link CustInfoSubModule#provideCoTravellerToPassengerMapper()}. */
  public static CoTravellerToPassengerMapper provideCoTravellerToPassengerMapper(
      final CustInfoSubModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the provide method returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideCoTravellerToPassengerMapper());
  }
}
