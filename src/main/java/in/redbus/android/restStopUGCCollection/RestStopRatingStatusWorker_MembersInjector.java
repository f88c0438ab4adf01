/*
 * Injects a UGCApiService into an existing RestStopRatingStatusWorker. injectMembers reads the
 * stored Provider on every call and hands the result to the static injectApiService, which assigns
 * the worker's apiService field. That static method can also be called on its own to set the field
 * with any service.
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
public final class RestStopRatingStatusWorker_MembersInjector implements MembersInjector<RestStopRatingStatusWorker> {
  public final Provider<UGCApiService> apiServiceProvider;

  public RestStopRatingStatusWorker_MembersInjector(Provider<UGCApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RestStopRatingStatusWorker> create(
      Provider<UGCApiService> apiServiceProvider) {
    return new RestStopRatingStatusWorker_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RestStopRatingStatusWorker instance) {
    // Provider.get runs here, not at construction, so each injection receives whatever the
    // provider returns at that moment.
    injectApiService(instance, apiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.restStopUGCCollection.RestStopRatingStatusWorker.apiService")
  public static void injectApiService(RestStopRatingStatusWorker instance, UGCApiService apiService) {
    instance.apiService = apiService;
  }
}
