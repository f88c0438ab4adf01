/*
 * Fills the apiService field of an UGCLocationCollectionWorker from a stored Provider. create and
 * the constructor only capture the provider; injectMembers fetches one service per call and passes
 * it to injectApiService, a plain field write on the worker, so the worker must already exist
 * before injection.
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
public final class UGCLocationCollectionWorker_MembersInjector implements MembersInjector<UGCLocationCollectionWorker> {
  public final Provider<UGCApiService> apiServiceProvider;

  public UGCLocationCollectionWorker_MembersInjector(Provider<UGCApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UGCLocationCollectionWorker> create(
      Provider<UGCApiService> apiServiceProvider) {
    return new UGCLocationCollectionWorker_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UGCLocationCollectionWorker instance) {
    // The value comes from the provider at this point, so repeated injection may assign a
    // different service each time.
    injectApiService(instance, apiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.restStopUGCCollection.UGCLocationCollectionWorker.apiService")
  public static void injectApiService(UGCLocationCollectionWorker instance,
      UGCApiService apiService) {
    instance.apiService = apiService;
  }
}
