/*
 * Injects a UgcReviewCardPresenter into a UGCReviewProfileCard. The constructor stores the
 * Provider, and injectMembers gets one presenter per call and writes it through the static setter.
 */
package in.redbus.android.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.presenter.UgcReviewCardPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class UGCReviewProfileCard_MembersInjector implements MembersInjector<UGCReviewProfileCard> {

    /**
     * The same presenter type is also injected into other review cards, but this provider is the
     * only one used for the profile card.
     */
    public final Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider;

    public UGCReviewProfileCard_MembersInjector(
            Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider) {

        this.ugcReviewCardPresenterProvider = ugcReviewCardPresenterProvider;
    }

    public static MembersInjector<UGCReviewProfileCard> create(Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider) {
        return new UGCReviewProfileCard_MembersInjector(ugcReviewCardPresenterProvider);
    }

    @Override
    public void injectMembers(UGCReviewProfileCard instance) {
        injectUgcReviewCardPresenter(instance, ugcReviewCardPresenterProvider.get());
    }

    /**
     * Direct field assignment, so the card's field must not be private. Any value, null included,
     * overwrites the previous presenter.
     */
    @InjectedFieldSignature("in.redbus.android.feedback.UGCReviewProfileCard.ugcReviewCardPresenter")
    public static void injectUgcReviewCardPresenter(UGCReviewProfileCard instance, UgcReviewCardPresenter ugcReviewCardPresenter) {
        instance.ugcReviewCardPresenter = ugcReviewCardPresenter;
    }
}
