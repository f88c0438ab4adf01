/*
 * Injects the presenter into a RestStopFeedbackActivity. The create factory wraps a Provider in
 * this injector, and injectMembers fetches a single presenter from it and hands it to the static
 * method, which assigns the activity's field.
 */
package in.redbus.android.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.presenter.RestStopFeedbackPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class RestStopFeedbackActivity_MembersInjector implements MembersInjector<RestStopFeedbackActivity> {

    /**
     * The presenter is only fetched here, through get, when injectMembers is called, not when the
     * injector is built.
     */
    public final Provider<RestStopFeedbackPresenter> restStopFeedbackPresenterProvider;

    public RestStopFeedbackActivity_MembersInjector(
            Provider<RestStopFeedbackPresenter> restStopFeedbackPresenterProvider) {

        this.restStopFeedbackPresenterProvider = restStopFeedbackPresenterProvider;
    }

    public static MembersInjector<RestStopFeedbackActivity> create(
            Provider<RestStopFeedbackPresenter> restStopFeedbackPresenterProvider) {
        return new RestStopFeedbackActivity_MembersInjector(restStopFeedbackPresenterProvider);
    }

    @Override
    public void injectMembers(RestStopFeedbackActivity instance) {
        injectRestStopFeedbackPresenter(instance, restStopFeedbackPresenterProvider.get());
    }

    /**
     * Sets the field without any checks, so any presenter you pass, including null, replaces the
     * current value. This direct write works only because the field is not private.
     */
    @InjectedFieldSignature("in.redbus.android.feedback.RestStopFeedbackActivity.restStopFeedbackPresenter")
    public static void injectRestStopFeedbackPresenter(
            RestStopFeedbackActivity instance,
            RestStopFeedbackPresenter restStopFeedbackPresenter) {
        instance.restStopFeedbackPresenter = restStopFeedbackPresenter;
    }
}
