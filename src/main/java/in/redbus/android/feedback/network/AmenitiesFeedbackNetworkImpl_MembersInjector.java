/*
 * Fills the amenitiesFeedbackService field of an AmenitiesFeedbackNetworkImpl that already exists.
 * injectMembers takes a service from the provider and hands it to the static setter, which assigns
 * the field directly. Code that reads the field must run after injection.
 */
package in.redbus.android.feedback.network;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmenitiesFeedbackNetworkImpl_MembersInjector implements MembersInjector<AmenitiesFeedbackNetworkImpl> {
  private final Provider<AmenitiesFeedbackService> amenitiesFeedbackServiceProvider;

  public AmenitiesFeedbackNetworkImpl_MembersInjector(
      Provider<AmenitiesFeedbackService> amenitiesFeedbackServiceProvider) {
    this.amenitiesFeedbackServiceProvider = amenitiesFeedbackServiceProvider;
  }

  public static MembersInjector<AmenitiesFeedbackNetworkImpl> create(
      Provider<AmenitiesFeedbackService> amenitiesFeedbackServiceProvider) {
    return new AmenitiesFeedbackNetworkImpl_MembersInjector(amenitiesFeedbackServiceProvider);
  }

  @Override
  public void injectMembers(AmenitiesFeedbackNetworkImpl instance) {
    // The provider is asked each time injectMembers runs, so injecting two instances may give them
    // different services, depending on the provider's scope.
    injectAmenitiesFeedbackService(instance, amenitiesFeedbackServiceProvider.get());
  }

  public static void injectAmenitiesFeedbackService(AmenitiesFeedbackNetworkImpl instance,
      AmenitiesFeedbackService amenitiesFeedbackService) {
    // Direct field assignment needs the field to be visible from this package.
    instance.amenitiesFeedbackService = amenitiesFeedbackService;
  }
}
