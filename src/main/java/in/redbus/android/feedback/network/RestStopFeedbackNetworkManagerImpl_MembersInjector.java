/*
 * Dagger members injector that fills the restStopFeedbackService field of an existing
 * RestStopFeedbackNetworkManagerImpl. injectMembers takes a value from the provider on each call
 * and hands it to the static inject method. That method writes the field directly, so the field
 * must be visible from this class rather than private.
 */
package in.redbus.android.feedback.network;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RestStopFeedbackNetworkManagerImpl_MembersInjector
        implements MembersInjector<RestStopFeedbackNetworkManagerImpl> {
    private final Provider<RestStopFeedbackService> restStopFeedbackServiceProvider;

    public RestStopFeedbackNetworkManagerImpl_MembersInjector(
            Provider<RestStopFeedbackService> restStopFeedbackServiceProvider) {
        this.restStopFeedbackServiceProvider = restStopFeedbackServiceProvider;
    }

    public static MembersInjector<RestStopFeedbackNetworkManagerImpl> create(
            Provider<RestStopFeedbackService> restStopFeedbackServiceProvider) {
        return new RestStopFeedbackNetworkManagerImpl_MembersInjector(
                restStopFeedbackServiceProvider);
    }

    @Override
    public void injectMembers(RestStopFeedbackNetworkManagerImpl instance) {
        injectRestStopFeedbackService(instance, restStopFeedbackServiceProvider.get());
    }

    @InjectedFieldSignature(
            "in.redbus.android.feedback.network.RestStopFeedbackNetworkManagerImpl.restStopFeedbackService")
    public static void injectRestStopFeedbackService(
            RestStopFeedbackNetworkManagerImpl instance,
            RestStopFeedbackService restStopFeedbackService) {
        // This overwrites any value already in the field, so injecting twice leaves the latest
        // service in place.
        instance.restStopFeedbackService = restStopFeedbackService;
    }
}
