/*
 * Supplies the CustomerInfoService for Dagger by calling
 * CustInfoSubModule.provideCoPassengerService with a Retrofit instance. get pulls Retrofit from
 * its provider on each call and passes it, with the held module, to the static proxy. That proxy
 * can also be used without a factory instance.
 */
package in.redbus.android.busBooking.custInfo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.custInfo.model.CustomerInfoService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class CustInfoSubModule_ProvideCoPassengerServiceFactory implements Factory<CustomerInfoService> {
  public final CustInfoSubModule module;

  public final Provider<Retrofit> retrofitProvider;

  public CustInfoSubModule_ProvideCoPassengerServiceFactory(
      final CustInfoSubModule module, final Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerInfoService get() {
    return provideCoPassengerService(module, retrofitProvider.get());
  }

  public static CustInfoSubModule_ProvideCoPassengerServiceFactory create(
      final CustInfoSubModule module, final Provider<Retrofit> retrofitProvider) {
    return new CustInfoSubModule_ProvideCoPassengerServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link CustInfoSubModule#provideCoPassengerService(Retrofit)}. */
  public static CustomerInfoService provideCoPassengerService(
      final CustInfoSubModule instance, final Retrofit retrofit) {
    // A null return from the module method raises a NullPointerException here, so a null service
    // never reaches callers of this binding.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCoPassengerService(retrofit));
  }
}
