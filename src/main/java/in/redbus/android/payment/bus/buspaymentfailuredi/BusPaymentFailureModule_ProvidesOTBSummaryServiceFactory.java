/*
 * Factory Dagger uses to supply the booking order details manager. Each get() takes a Retrofit
 * from the provider given at creation and hands it to the module's providesOTBSummaryService,
 * which wraps a newly created service in a new manager.
 */
package in.redbus.android.payment.bus.buspaymentfailuredi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings("nullness")
public final class BusPaymentFailureModule_ProvidesOTBSummaryServiceFactory implements Factory<BookingOrderDetailsNetworkManager> {
  private final BusPaymentFailureModule module;

  /**
   * Dagger supplies this Retrofit provider to match the module parameter qualified "BUS_RETROFIT".
   * It is queried on every get(), so whether the Retrofit is shared depends on how that binding is
   * scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  public BusPaymentFailureModule_ProvidesOTBSummaryServiceFactory(
      BusPaymentFailureModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingOrderDetailsNetworkManager get() {
    return providesOTBSummaryService(module, retrofitProvider.get());
  }

  public static BusPaymentFailureModule_ProvidesOTBSummaryServiceFactory create(
      BusPaymentFailureModule module, Provider<Retrofit> retrofitProvider) {
    return new BusPaymentFailureModule_ProvidesOTBSummaryServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form of the same call for callers that already hold a Retrofit. Preconditions turns a
   * null result from the module into an exception.
   */
  public static BookingOrderDetailsNetworkManager providesOTBSummaryService(
      BusPaymentFailureModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesOTBSummaryService(retrofit));
  }
}
