/*
 * Holds a Provider of UgcReviewCardPresenter for VelreNiaUGCFeedbackCard. Its constructor and
 * create both take that Provider, and injectMembers reads one presenter and passes it to the
 * static setter.
 */
package in.redbus.android.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.presenter.UgcReviewCardPresenter;

import javax.inject.Provider;

/**
 * Sets the injected presenter field on a VelreNiaUGCFeedbackCard. The Provider is kept so that a
 * presenter is fetched only when injectMembers runs.
 */
@DaggerGenerated
public final class VelreNiaUGCFeedbackCard_MembersInjector implements MembersInjector<VelreNiaUGCFeedbackCard> {

    public final Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider;

    public VelreNiaUGCFeedbackCard_MembersInjector(
            Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider) {

        this.ugcReviewCardPresenterProvider = ugcReviewCardPresenterProvider;
    }

    public static MembersInjector<VelreNiaUGCFeedbackCard> create(Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider) {
        return new VelreNiaUGCFeedbackCard_MembersInjector(ugcReviewCardPresenterProvider);
    }

    /**
     * Performs exactly one provider get per call. Any presenter already on the card is overwritten
     * by the new one.
     */
    @Override
    public void injectMembers(VelreNiaUGCFeedbackCard instance) {
        injectUgcReviewCardPresenter(instance, ugcReviewCardPresenterProvider.get());
    }

    /**
     * Assigns the card's field directly and accepts null. Callers that already hold a presenter
     * can use this to set it without going through the provider, and the field must not be private
     * for this assignment to compile.
     */
    @InjectedFieldSignature("in.redbus.android.feedback.VelreNiaUGCFeedbackCard.ugcReviewCardPresenter")
    public static void injectUgcReviewCardPresenter(VelreNiaUGCFeedbackCard instance, UgcReviewCardPresenter ugcReviewCardPresenter) {
        instance.ugcReviewCardPresenter = ugcReviewCardPresenter;
    }
}
