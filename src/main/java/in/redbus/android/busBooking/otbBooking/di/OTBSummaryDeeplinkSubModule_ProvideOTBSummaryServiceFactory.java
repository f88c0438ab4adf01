/*
 * Dagger factory that yields a BookingOrderDetailsApiSummaryService by passing a Retrofit instance
 * from its provider to the module's provideOTBSummaryService. Its output type is the service the
 * network manager factory in this package consumes.
 */
package in.redbus.android.busBooking.otbBooking.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsApiSummaryService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OTBSummaryDeeplinkSubModule_ProvideOTBSummaryServiceFactory implements Factory<BookingOrderDetailsApiSummaryService> {
  public final OTBSummaryDeeplinkSubModule module;

  public final Provider<Retrofit> retrofitProvider;

  public OTBSummaryDeeplinkSubModule_ProvideOTBSummaryServiceFactory(
      OTBSummaryDeeplinkSubModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingOrderDetailsApiSummaryService get() {
    // Retrofit is fetched on every get() call, and nothing is cached here, so reuse depends on the
    // provider's scope.
    return provideOTBSummaryService(module, retrofitProvider.get());
  }

  public static OTBSummaryDeeplinkSubModule_ProvideOTBSummaryServiceFactory create(
      OTBSummaryDeeplinkSubModule module, Provider<Retrofit> retrofitProvider) {
    return new OTBSummaryDeeplinkSubModule_ProvideOTBSummaryServiceFactory(module, retrofitProvider);
  }

  public static BookingOrderDetailsApiSummaryService provideOTBSummaryService(
      OTBSummaryDeeplinkSubModule instance, Retrofit retrofit) {
    // A null return from the module method raises a NullPointerException here instead of reaching
    // the network manager.
    return Preconditions.checkNotNullFromProvides(instance.provideOTBSummaryService(retrofit));
  }
}
