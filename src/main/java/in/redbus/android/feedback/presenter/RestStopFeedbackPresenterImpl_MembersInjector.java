/*
 * Sets the restStopFeedbackNetworkManager field on an existing RestStopFeedbackPresenterImpl. The
 * constructor or create() stores a Provider. injectMembers takes one value from it per call and
 * hands it to the static setter, which assigns the field directly. Calling the setter alone
 * assigns whatever manager is passed, without using the provider.
 */
package in.redbus.android.feedback.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.network.RestStopFeedbackNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class RestStopFeedbackPresenterImpl_MembersInjector implements MembersInjector<RestStopFeedbackPresenterImpl> {
  /**
   * Asked for a value on every injectMembers call; whether the values are shared depends on how
   * the provider is scoped.
   */
  public final Provider<RestStopFeedbackNetworkManager> restStopFeedbackNetworkManagerProvider;

  public RestStopFeedbackPresenterImpl_MembersInjector(
      Provider<RestStopFeedbackNetworkManager> restStopFeedbackNetworkManagerProvider) {
    this.restStopFeedbackNetworkManagerProvider = restStopFeedbackNetworkManagerProvider;
  }

  public static MembersInjector<RestStopFeedbackPresenterImpl> create(
      Provider<RestStopFeedbackNetworkManager> restStopFeedbackNetworkManagerProvider) {
    return new RestStopFeedbackPresenterImpl_MembersInjector(restStopFeedbackNetworkManagerProvider);
  }

  @Override
  public void injectMembers(RestStopFeedbackPresenterImpl instance) {
    // Runs after construction, so the presenter cannot use this manager inside its constructor.
    injectRestStopFeedbackNetworkManager(instance, restStopFeedbackNetworkManagerProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("in.redbus.android.feedback.presenter.RestStopFeedbackPresenterImpl.restStopFeedbackNetworkManager")
  public static void injectRestStopFeedbackNetworkManager(RestStopFeedbackPresenterImpl instance,
      RestStopFeedbackNetworkManager restStopFeedbackNetworkManager) {
    // Plain assignment with no checks, so null is stored as is.
    instance.restStopFeedbackNetworkManager = restStopFeedbackNetworkManager;
  }
}
