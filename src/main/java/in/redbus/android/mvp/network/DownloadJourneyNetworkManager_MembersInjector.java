/*
 * Performs field injection for DownloadJourneyNetworkManager: injectMembers takes one value from
 * the stored provider per call and hands it to injectMvpApiService.
 */
package in.redbus.android.mvp.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DownloadJourneyNetworkManager_MembersInjector implements MembersInjector<DownloadJourneyNetworkManager> {
  public final Provider<MvpApiService> mvpApiServiceProvider;

  public DownloadJourneyNetworkManager_MembersInjector(
      Provider<MvpApiService> mvpApiServiceProvider) {
    this.mvpApiServiceProvider = mvpApiServiceProvider;
  }

  public static MembersInjector<DownloadJourneyNetworkManager> create(
      Provider<MvpApiService> mvpApiServiceProvider) {
    return new DownloadJourneyNetworkManager_MembersInjector(mvpApiServiceProvider);
  }

  @Override
  public void injectMembers(DownloadJourneyNetworkManager instance) {
    injectMvpApiService(instance, mvpApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.mvp.network.DownloadJourneyNetworkManager.mvpApiService")
  public static void injectMvpApiService(DownloadJourneyNetworkManager instance,
      MvpApiService mvpApiService) {
    // Direct assignment works because the manager's mvpApiService field is package-private and
    // this class is in the same package; making that field private would break this.
    instance.mvpApiService = mvpApiService;
  }
}
