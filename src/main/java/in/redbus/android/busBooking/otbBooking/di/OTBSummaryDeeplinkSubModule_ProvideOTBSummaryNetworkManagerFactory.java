/*
 * Dagger factory that produces a BookingOrderDetailsNetworkManager by calling
 * provideOTBSummaryNetworkManager on OTBSummaryDeeplinkSubModule. get() first resolves a
 * BookingOrderDetailsApiSummaryService from its provider, then delegates to the static helper,
 * which rejects a null result. That service type is what the sibling service factory in this
 * package produces from Retrofit.
 */
package in.redbus.android.busBooking.otbBooking.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsApiSummaryService;
import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OTBSummaryDeeplinkSubModule_ProvideOTBSummaryNetworkManagerFactory implements Factory<BookingOrderDetailsNetworkManager> {
  public final OTBSummaryDeeplinkSubModule module;

  public final Provider<BookingOrderDetailsApiSummaryService> serviceProvider;

  public OTBSummaryDeeplinkSubModule_ProvideOTBSummaryNetworkManagerFactory(
      OTBSummaryDeeplinkSubModule module,
      Provider<BookingOrderDetailsApiSummaryService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BookingOrderDetailsNetworkManager get() {
    // Each call asks serviceProvider for a service and builds a manager through the module; this
    // factory caches neither.
    return provideOTBSummaryNetworkManager(module, serviceProvider.get());
  }

  public static OTBSummaryDeeplinkSubModule_ProvideOTBSummaryNetworkManagerFactory create(
      OTBSummaryDeeplinkSubModule module,
      Provider<BookingOrderDetailsApiSummaryService> serviceProvider) {
    return new OTBSummaryDeeplinkSubModule_ProvideOTBSummaryNetworkManagerFactory(module, serviceProvider);
  }

  public static BookingOrderDetailsNetworkManager provideOTBSummaryNetworkManager(
      OTBSummaryDeeplinkSubModule instance,
      BookingOrderDetailsApiSummaryService service) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a bad binding fails here rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideOTBSummaryNetworkManager(service));
  }
}
