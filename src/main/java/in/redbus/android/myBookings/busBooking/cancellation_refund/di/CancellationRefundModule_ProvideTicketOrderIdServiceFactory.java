/*
 * Dagger-generated factory for the ticket order id service. It passes a Retrofit instance from its
 * provider to the module's provide method, so the service uses whatever base URL and converters
 * that Retrofit binding has.
 */
package in.redbus.android.myBookings.busBooking.cancellation_refund.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.busBooking.cancellation_refund.network.TicketOrderIdService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class CancellationRefundModule_ProvideTicketOrderIdServiceFactory implements Factory<TicketOrderIdService> {
  public final CancellationRefundModule module;

  /**
   * Resolved on every get(), and it feeds the module's service construction.
   */
  public final Provider<Retrofit> retrofitProvider;

  public CancellationRefundModule_ProvideTicketOrderIdServiceFactory(
      CancellationRefundModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TicketOrderIdService get() {
    // Gets a Retrofit instance first, then builds the service from it through the module.
    return provideTicketOrderIdService(module, retrofitProvider.get());
  }

  public static CancellationRefundModule_ProvideTicketOrderIdServiceFactory create(
      CancellationRefundModule module, Provider<Retrofit> retrofitProvider) {
    return new CancellationRefundModule_ProvideTicketOrderIdServiceFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link CancellationRefundModule#provideTicketOrderIdService(Retrofit)}. */
  public static TicketOrderIdService provideTicketOrderIdService(
      CancellationRefundModule instance, Retrofit retrofit) {
    // A null returned by the module throws a NullPointerException here, so the refund network
    // manager factory always gets a non-null service.
    return Preconditions.checkNotNullFromProvides(instance.provideTicketOrderIdService(retrofit));
  }
}
