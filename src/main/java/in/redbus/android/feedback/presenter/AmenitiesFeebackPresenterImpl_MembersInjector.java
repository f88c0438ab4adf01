/*
 * Fills the amenitiesFeedbackNetworkManager field of an AmenitiesFeebackPresenterImpl that already
 * exists. The injector holds one Provider, and each injectMembers call asks it for a value with
 * get(). It then passes that value to the static setter, which writes the field directly. The
 * setter can also be called on its own with any manager.
 */
package in.redbus.android.feedback.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.network.AmenitiesFeedbackNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class AmenitiesFeebackPresenterImpl_MembersInjector implements MembersInjector<AmenitiesFeebackPresenterImpl> {
  /**
   * Held for the injector's lifetime and queried once per injectMembers call, so the provider's
   * scope decides whether presenters share a manager.
   */
  public final Provider<AmenitiesFeedbackNetworkManager> amenitiesFeedbackNetworkManagerProvider;

  public AmenitiesFeebackPresenterImpl_MembersInjector(
      Provider<AmenitiesFeedbackNetworkManager> amenitiesFeedbackNetworkManagerProvider) {
    this.amenitiesFeedbackNetworkManagerProvider = amenitiesFeedbackNetworkManagerProvider;
  }

  /**
   * Does no caching, so each call returns a separate injector around the given provider.
   */
  public static MembersInjector<AmenitiesFeebackPresenterImpl> create(
      Provider<AmenitiesFeedbackNetworkManager> amenitiesFeedbackNetworkManagerProvider) {
    return new AmenitiesFeebackPresenterImpl_MembersInjector(amenitiesFeedbackNetworkManagerProvider);
  }

  @Override
  public void injectMembers(AmenitiesFeebackPresenterImpl instance) {
    // The instance is already built, so the field is still unset while the presenter's constructor
    // runs.
    injectAmenitiesFeedbackNetworkManager(instance, amenitiesFeedbackNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.feedback.presenter.AmenitiesFeebackPresenterImpl.amenitiesFeedbackNetworkManager")
  public static void injectAmenitiesFeedbackNetworkManager(AmenitiesFeebackPresenterImpl instance,
      AmenitiesFeedbackNetworkManager amenitiesFeedbackNetworkManager) {
    // A direct field write, so the field cannot be private; a null argument is stored as null.
    instance.amenitiesFeedbackNetworkManager = amenitiesFeedbackNetworkManager;
  }
}
