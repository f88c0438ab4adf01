/*
 * Puts a UGCReviewCardNetworkManager into the ugcReviewCardNetworkManager field of an existing
 * UgcReviewCardPresenterImpl. A single stored Provider supplies one value per injectMembers call.
 * The static setter performs the actual field write, and it can be used without the provider.
 */
package in.redbus.android.feedback.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.network.UGCReviewCardNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class UgcReviewCardPresenterImpl_MembersInjector implements MembersInjector<UgcReviewCardPresenterImpl> {
  /**
   * Kept for the injector's lifetime; its scope decides whether each presenter gets its own
   * manager.
   */
  public final Provider<UGCReviewCardNetworkManager> ugcReviewCardNetworkManagerProvider;

  public UgcReviewCardPresenterImpl_MembersInjector(
      Provider<UGCReviewCardNetworkManager> ugcReviewCardNetworkManagerProvider) {
    this.ugcReviewCardNetworkManagerProvider = ugcReviewCardNetworkManagerProvider;
  }

  public static MembersInjector<UgcReviewCardPresenterImpl> create(
      Provider<UGCReviewCardNetworkManager> ugcReviewCardNetworkManagerProvider) {
    return new UgcReviewCardPresenterImpl_MembersInjector(ugcReviewCardNetworkManagerProvider);
  }

  @Override
  public void injectMembers(UgcReviewCardPresenterImpl instance) {
    // Injection happens after the presenter is constructed, so the field is empty until this call.
    injectUgcReviewCardNetworkManager(instance, ugcReviewCardNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.feedback.presenter.UgcReviewCardPresenterImpl.ugcReviewCardNetworkManager")
  public static void injectUgcReviewCardNetworkManager(UgcReviewCardPresenterImpl instance,
      UGCReviewCardNetworkManager ugcReviewCardNetworkManager) {
    // Field is assigned directly; null passes through unchanged.
    instance.ugcReviewCardNetworkManager = ugcReviewCardNetworkManager;
  }
}
