/*
 * Adapts the AppModule instance method provideBusTicketCancellationNetwork to Dagger's Factory
 * interface for BusTicketCancellationNetwork. The module is stored once, and each get() calls back
 * into it, so the factory adds no caching of its own.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class AppModule_ProvidesBusCancellationNetworkFactory implements Factory<BusTicketCancellationNetwork> {
  public final AppModule module;

  public AppModule_ProvidesBusCancellationNetworkFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BusTicketCancellationNetwork get() {
    return providesBusCancellationNetwork(module);
  }

  public static AppModule_ProvidesBusCancellationNetworkFactory create(AppModule module) {
    return new AppModule_ProvidesBusCancellationNetworkFactory(module);
  }

  // The method name follows the binding name providesBusCancellationNetwork, while the call goes
  // to provideBusTicketCancellationNetwork; a null result is rejected with NullPointerException.
  public static BusTicketCancellationNetwork providesBusCancellationNetwork(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBusTicketCancellationNetwork());
  }
}
