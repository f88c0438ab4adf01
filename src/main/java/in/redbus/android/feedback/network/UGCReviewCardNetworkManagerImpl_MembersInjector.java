/*
 * Fills the ugcReviewCardService field of an already built UGCReviewCardNetworkManagerImpl. create
 * or the constructor keeps a provider, and each injectMembers call asks that provider for a
 * service and passes it to the static setter. The setter can also be called directly to set the
 * field without any provider.
 */
package in.redbus.android.feedback.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills UGCReviewCardNetworkManagerImpl.ugcReviewCardService.
 */
@DaggerGenerated
public final class UGCReviewCardNetworkManagerImpl_MembersInjector implements MembersInjector<UGCReviewCardNetworkManagerImpl> {
  public final Provider<UgcReviewCardService> ugcReviewCardServiceProvider;

  public UGCReviewCardNetworkManagerImpl_MembersInjector(Provider<UgcReviewCardService> ugcReviewCardServiceProvider) {
    this.ugcReviewCardServiceProvider = ugcReviewCardServiceProvider;
  }

  public static MembersInjector<UGCReviewCardNetworkManagerImpl> create(Provider<UgcReviewCardService> ugcReviewCardServiceProvider) {
    return new UGCReviewCardNetworkManagerImpl_MembersInjector(ugcReviewCardServiceProvider);
  }

  @Override
  public void injectMembers(UGCReviewCardNetworkManagerImpl instance) {
    injectUgcReviewCardService(instance, ugcReviewCardServiceProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The direct assignment below needs that
   * field to be at least package-visible.
   */
  @InjectedFieldSignature("in.redbus.android.feedback.network.UGCReviewCardNetworkManagerImpl.ugcReviewCardService")
  public static void injectUgcReviewCardService(UGCReviewCardNetworkManagerImpl instance, UgcReviewCardService ugcReviewCardService) {
    instance.ugcReviewCardService = ugcReviewCardService;
  }
}
