/*
 * Supplies CoPassengerDataModel instances for Dagger by delegating to
 * CustInfoSubModule.provideCoPassengerDataMoodel. get resolves a CoTravellerToPassengerMapper from
 * its provider on every call, then passes it with the held module to the static proxy.
 */
package in.redbus.android.busBooking.custInfo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.custInfo.CoPassengerDataModel;
import in.redbus.android.busBooking.custInfo.CoTravellerToPassengerMapper;

import javax.inject.Provider;

@DaggerGenerated
public final class CustInfoSubModule_ProvideCoPassengerDataMoodelFactory
    implements Factory<CoPassengerDataModel> {
  public final CustInfoSubModule module;

  public final Provider<CoTravellerToPassengerMapper> mapperProvider;

  public CustInfoSubModule_ProvideCoPassengerDataMoodelFactory(
      final CustInfoSubModule module, final Provider<CoTravellerToPassengerMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CoPassengerDataModel get() {
    // The mapper is resolved before the module method runs, so a failure in the mapper's provider
    // surfaces here, not inside the module.
    return provideCoPassengerDataMoodel(module, mapperProvider.get());
  }

  public static CustInfoSubModule_ProvideCoPassengerDataMoodelFactory create(
      final CustInfoSubModule module, final Provider<CoTravellerToPassengerMapper> mapperProvider) {
    return new CustInfoSubModule_ProvideCoPassengerDataMoodelFactory(module, mapperProvider);
  }

  /**
   * Proxies {@link CustInfoSubModule#provideCoPassengerDataMoodel(CoTravellerToPassengerMapper)}.
   */
  public static CoPassengerDataModel provideCoPassengerDataMoodel(
      final CustInfoSubModule instance, final CoTravellerToPassengerMapper mapper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null model fails at provision rather than wherever it would first be used.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCoPassengerDataMoodel(mapper));
  }
}
