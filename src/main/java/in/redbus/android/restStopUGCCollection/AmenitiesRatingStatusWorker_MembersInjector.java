/*
 * Puts a UGCApiService into the apiService field of an existing AmenitiesRatingStatusWorker. The
 * provider is kept from construction, and each injectMembers call takes one value from it and
 * passes it to the static injectApiService, which assigns the field directly, so a second call
 * overwrites the first value.
 */
package in.redbus.android.restStopUGCCollection;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmenitiesRatingStatusWorker_MembersInjector implements MembersInjector<AmenitiesRatingStatusWorker> {
  public final Provider<UGCApiService> apiServiceProvider;

  public AmenitiesRatingStatusWorker_MembersInjector(Provider<UGCApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AmenitiesRatingStatusWorker> create(
      Provider<UGCApiService> apiServiceProvider) {
    return new AmenitiesRatingStatusWorker_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(AmenitiesRatingStatusWorker instance) {
    // The provider is read here rather than in the constructor, so a failure to produce the
    // service only shows up when injection runs.
    injectApiService(instance, apiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.restStopUGCCollection.AmenitiesRatingStatusWorker.apiService")
  public static void injectApiService(AmenitiesRatingStatusWorker instance,
      UGCApiService apiService) {
    instance.apiService = apiService;
  }
}
