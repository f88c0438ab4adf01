/*
 * Supplies BusTicketCancellationService to Dagger from an AppModule and a Provider of Retrofit.
 * The static helper is named providesBusTicketCancellationService but calls the module's
 * provideBusTicketCancellationService, so a search for the module method must use that spelling.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesBusTicketCancellationServiceFactory
    implements Factory<BusTicketCancellationService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesBusTicketCancellationServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BusTicketCancellationService get() {
    // The Retrofit is resolved per call and passed straight through; this class never holds a
    // Retrofit itself.
    return providesBusTicketCancellationService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesBusTicketCancellationServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesBusTicketCancellationServiceFactory(module, retrofitProvider);
  }

  public static BusTicketCancellationService providesBusTicketCancellationService(
      AppModule instance, Retrofit retrofit) {
    // A null from the module is turned into NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBusTicketCancellationService(retrofit));
  }
}
