/*
 * Dagger members injector for SearchBuses that holds providers for FeatureConfig and
 * BookingDataStore. injectMembers takes one instance from each provider and writes featureConfig
 * first, then bookingDataStore, straight into the screen's fields. It does this through the static
 * setters, which can also be called on their own.
 */
package in.redbus.android.busBooking.search;

import com.lorralin.core.utils.data.FeatureConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.data.objects.BookingDataStore;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchBuses_MembersInjector implements MembersInjector<SearchBuses> {
  public final Provider<FeatureConfig> featureConfigProvider;

  public final Provider<BookingDataStore> bookingDataStoreProvider;

  public SearchBuses_MembersInjector(Provider<FeatureConfig> featureConfigProvider,
      Provider<BookingDataStore> bookingDataStoreProvider) {
    this.featureConfigProvider = featureConfigProvider;
    this.bookingDataStoreProvider = bookingDataStoreProvider;
  }

  public static MembersInjector<SearchBuses> create(Provider<FeatureConfig> featureConfigProvider,
      Provider<BookingDataStore> bookingDataStoreProvider) {
    return new SearchBuses_MembersInjector(featureConfigProvider, bookingDataStoreProvider);
  }

  @Override
  public void injectMembers(SearchBuses instance) {
    // Each call asks both providers again, so repeated injection may hand over new objects unless
    // the providers are scoped.
    injectFeatureConfig(instance, featureConfigProvider.get());
    injectBookingDataStore(instance, bookingDataStoreProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.search.SearchBuses.featureConfig")
  public static void injectFeatureConfig(SearchBuses instance, FeatureConfig featureConfig) {
    instance.featureConfig = featureConfig;
  }

  /**
   * Like injectFeatureConfig, this needs its target field to be visible from this package.
   */
  @InjectedFieldSignature("in.redbus.android.busBooking.search.SearchBuses.bookingDataStore")
  public static void injectBookingDataStore(SearchBuses instance,
      BookingDataStore bookingDataStore) {
    instance.bookingDataStore = bookingDataStore;
  }
}
