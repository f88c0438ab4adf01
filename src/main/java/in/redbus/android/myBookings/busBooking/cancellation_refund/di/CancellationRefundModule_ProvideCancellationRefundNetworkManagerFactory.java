/*
 * Dagger-generated factory for the refund network manager. It gets a refund service and a ticket
 * order id service from their providers, then hands both to the module's provide method. The
 * module instance and both providers are fixed at construction. The module's result is checked for
 * null before it is returned.
 */
package in.redbus.android.myBookings.busBooking.cancellation_refund.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.busBooking.cancellation_refund.network.CancellationRefundNetworkManager;
import in.redbus.android.myBookings.busBooking.cancellation_refund.network.CancellationRefundService;
import in.redbus.android.myBookings.busBooking.cancellation_refund.network.TicketOrderIdService;

import javax.inject.Provider;

@DaggerGenerated
public final class CancellationRefundModule_ProvideCancellationRefundNetworkManagerFactory implements Factory<CancellationRefundNetworkManager> {
  /**
   * The module whose provide method actually builds the manager; the same instance is used for
   * every get().
   */
  public final CancellationRefundModule module;

  public final Provider<CancellationRefundService> cancellationRefundServiceProvider;

  /**
   * Supplies the second argument to the module's provide method.
   */
  public final Provider<TicketOrderIdService> ticketOrderIdServiceProvider;

  public CancellationRefundModule_ProvideCancellationRefundNetworkManagerFactory(
      CancellationRefundModule module,
      Provider<CancellationRefundService> cancellationRefundServiceProvider,
      Provider<TicketOrderIdService> ticketOrderIdServiceProvider) {
    this.module = module;
    this.cancellationRefundServiceProvider = cancellationRefundServiceProvider;
    this.ticketOrderIdServiceProvider = ticketOrderIdServiceProvider;
  }

  @Override
  public CancellationRefundNetworkManager get() {
    // Both providers are asked for a value on every call, so each get() can build a new manager
    // unless this factory is wrapped in a scoped provider.
    return provideCancellationRefundNetworkManager(
        module, cancellationRefundServiceProvider.get(), ticketOrderIdServiceProvider.get());
  }

  /**
   * Static entry point the generated component uses in place of the constructor.
   */
  public static CancellationRefundModule_ProvideCancellationRefundNetworkManagerFactory create(
      CancellationRefundModule module,
      Provider<CancellationRefundService> cancellationRefundServiceProvider,
      Provider<TicketOrderIdService> ticketOrderIdServiceProvider) {
    return new CancellationRefundModule_ProvideCancellationRefundNetworkManagerFactory(
        module, cancellationRefundServiceProvider, ticketOrderIdServiceProvider);
  }

  /** Proxies {@link CancellationRefundModule#provideCancellationRefundNetworkManager(CancellationRefundService, TicketOrderIdService)}. */
  public static CancellationRefundNetworkManager provideCancellationRefundNetworkManager(
      CancellationRefundModule instance,
      CancellationRefundService cancellationRefundService,
      TicketOrderIdService ticketOrderIdService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null can never be injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCancellationRefundNetworkManager(
            cancellationRefundService, ticketOrderIdService));
  }
}
