/*
 * Supplies VoucherTicketStatusService to Dagger by combining an AppModule with a Provider of
 * Retrofit. get() resolves a Retrofit, and then the static helper asks the module for the service
 * and rejects a null return.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.otbBooking.network.VoucherTicketStatusService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideVoucherTicketStatusServiceFactory
    implements Factory<VoucherTicketStatusService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideVoucherTicketStatusServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoucherTicketStatusService get() {
    // Nothing is cached here, so each call fetches a Retrofit and invokes the module again; any
    // reuse comes from the provider or the component.
    return provideVoucherTicketStatusService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideVoucherTicketStatusServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideVoucherTicketStatusServiceFactory(module, retrofitProvider);
  }

  public static VoucherTicketStatusService provideVoucherTicketStatusService(
      AppModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVoucherTicketStatusService(retrofit));
  }
}
