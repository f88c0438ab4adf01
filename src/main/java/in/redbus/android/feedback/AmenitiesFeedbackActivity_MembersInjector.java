/*
 * Sets the presenter field on an AmenitiesFeedbackActivity for Dagger. The injector keeps a
 * Provider, and each injectMembers call asks it for exactly one presenter and passes it to the
 * static setter, which writes the field.
 */
package in.redbus.android.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.presenter.AmenitiesFeedbackPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class AmenitiesFeedbackActivity_MembersInjector implements MembersInjector<AmenitiesFeedbackActivity> {

    /**
     * Holding the Provider instead of a presenter means nothing is fetched until injectMembers
     * runs.
     */
    public final Provider<AmenitiesFeedbackPresenter> amenitiesFeedbackPresenterProvider;

    public AmenitiesFeedbackActivity_MembersInjector(
            Provider<AmenitiesFeedbackPresenter> amenitiesFeedbackPresenterProvider) {

        this.amenitiesFeedbackPresenterProvider = amenitiesFeedbackPresenterProvider;
    }

    public static MembersInjector<AmenitiesFeedbackActivity> create(
            Provider<AmenitiesFeedbackPresenter> amenitiesFeedbackPresenterProvider) {
        return new AmenitiesFeedbackActivity_MembersInjector(amenitiesFeedbackPresenterProvider);
    }

    @Override
    public void injectMembers(AmenitiesFeedbackActivity instance) {
        injectAmenitiesFeedbackPresenter(instance, amenitiesFeedbackPresenterProvider.get());
    }

    /**
     * Writes the field directly from another class, which Java allows only because that field is
     * not private. Calling this setter yourself skips the provider, and a null argument is stored
     * unchanged.
     */
    @InjectedFieldSignature("in.redbus.android.feedback.AmenitiesFeedbackActivity.amenitiesFeedbackPresenter")
    public static void injectAmenitiesFeedbackPresenter(
            AmenitiesFeedbackActivity instance,
            AmenitiesFeedbackPresenter amenitiesFeedbackPresenter) {
        instance.amenitiesFeedbackPresenter = amenitiesFeedbackPresenter;
    }
}
