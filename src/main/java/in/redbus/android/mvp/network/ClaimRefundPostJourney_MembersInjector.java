/*
 * Performs field injection for ClaimRefundPostJourney: each injectMembers call takes one value
 * from the stored provider and writes it into the instance through the static injectMvpApiService
 * helper.
 */
package in.redbus.android.mvp.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ClaimRefundPostJourney_MembersInjector implements MembersInjector<ClaimRefundPostJourney> {
  public final Provider<MvpApiService> mvpApiServiceProvider;

  public ClaimRefundPostJourney_MembersInjector(Provider<MvpApiService> mvpApiServiceProvider) {
    this.mvpApiServiceProvider = mvpApiServiceProvider;
  }

  public static MembersInjector<ClaimRefundPostJourney> create(
      Provider<MvpApiService> mvpApiServiceProvider) {
    return new ClaimRefundPostJourney_MembersInjector(mvpApiServiceProvider);
  }

  @Override
  public void injectMembers(ClaimRefundPostJourney instance) {
    injectMvpApiService(instance, mvpApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.mvp.network.ClaimRefundPostJourney.mvpApiService")
  public static void injectMvpApiService(ClaimRefundPostJourney instance, MvpApiService mvpApiService) {
    instance.apiService = mvpApiService;
  }
}
