/*
 * Injects two fields, tripRatingStorage and tripRatingNetworkManager, into an existing
 * TripRatingPresenterImpl. One Provider is held for each field. injectMembers calls get() on each
 * provider in turn and passes the results to one static setter per field. Each setter assigns its
 * field directly. The setters can also be used separately to set just one field.
 */
package in.redbus.android.feedback.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.network.TripRatingNetworkManager;
import in.redbus.android.feedback.storage.TripRatingStorage;

import javax.inject.Provider;

@DaggerGenerated
public final class TripRatingPresenterImpl_MembersInjector implements MembersInjector<TripRatingPresenterImpl> {
  /**
   * Read before the network manager provider in injectMembers.
   */
  public final Provider<TripRatingStorage> tripRatingStorageProvider;

  public final Provider<TripRatingNetworkManager> tripRatingNetworkManagerProvider;

  public TripRatingPresenterImpl_MembersInjector(
      Provider<TripRatingStorage> tripRatingStorageProvider,
      Provider<TripRatingNetworkManager> tripRatingNetworkManagerProvider) {
    this.tripRatingStorageProvider = tripRatingStorageProvider;
    this.tripRatingNetworkManagerProvider = tripRatingNetworkManagerProvider;
  }

  /**
   * Takes the storage provider first and the network manager provider second, matching the
   * constructor's parameter order.
   */
  public static MembersInjector<TripRatingPresenterImpl> create(
      Provider<TripRatingStorage> tripRatingStorageProvider,
      Provider<TripRatingNetworkManager> tripRatingNetworkManagerProvider) {
    return new TripRatingPresenterImpl_MembersInjector(tripRatingStorageProvider,
        tripRatingNetworkManagerProvider);
  }

  @Override
  public void injectMembers(TripRatingPresenterImpl instance) {
    // Storage is fetched and assigned first, so if the second get() throws, the presenter is left
    // with storage set and the network manager still unset.
    injectTripRatingStorage(instance, tripRatingStorageProvider.get());
    injectTripRatingNetworkManager(instance, tripRatingNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.feedback.presenter.TripRatingPresenterImpl.tripRatingNetworkManager")
  public static void injectTripRatingNetworkManager(TripRatingPresenterImpl instance,
      TripRatingNetworkManager tripRatingNetworkManager) {
    // Direct assignment that does not touch the other injected field.
    instance.tripRatingNetworkManager = tripRatingNetworkManager;
  }

  @InjectedFieldSignature("in.redbus.android.feedback.presenter.TripRatingPresenterImpl.tripRatingStorage")
  public static void injectTripRatingStorage(TripRatingPresenterImpl instance,
      TripRatingStorage tripRatingStorage) {
    // Assigns the value as given, including null.
    instance.tripRatingStorage = tripRatingStorage;
  }
}
