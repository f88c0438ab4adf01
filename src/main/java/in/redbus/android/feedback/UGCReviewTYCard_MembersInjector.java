/*
 * Supplies a UGCReviewTYCard with its presenter. create builds the injector around a Provider, and
 * each injectMembers call takes one presenter from it and passes it to the static method, which
 * sets the card's field.
 */
package in.redbus.android.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.presenter.UgcReviewCardPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class UGCReviewTYCard_MembersInjector implements MembersInjector<UGCReviewTYCard> {

    public final Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider;

    public UGCReviewTYCard_MembersInjector(
            Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider) {
        this.ugcReviewCardPresenterProvider = ugcReviewCardPresenterProvider;
    }

    public static MembersInjector<UGCReviewTYCard> create(
            Provider<UgcReviewCardPresenter> ugcReviewCardPresenterProvider
    ) {
        return new UGCReviewTYCard_MembersInjector(ugcReviewCardPresenterProvider);
    }

    /**
     * Calling this twice on one card does two provider lookups, and the second result replaces the
     * first.
     */
    @Override
    public void injectMembers(UGCReviewTYCard instance) {
        injectUgcReviewCardPresenter(instance, ugcReviewCardPresenterProvider.get());
    }

    /**
     * The annotation records which field is written. The plain assignment depends on that field
     * being reachable from this package.
     */
    @InjectedFieldSignature("in.redbus.android.feedback.UGCReviewTYCard.ugcReviewCardPresenter")
    public static void injectUgcReviewCardPresenter(UGCReviewTYCard instance, UgcReviewCardPresenter ugcReviewCardPresenter
    ) {
        instance.ugcReviewCardPresenter = ugcReviewCardPresenter;
    }
}
