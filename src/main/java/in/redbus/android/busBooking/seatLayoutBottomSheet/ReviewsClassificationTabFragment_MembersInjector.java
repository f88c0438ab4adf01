/*
 * Sets the presenter field of a ReviewsClassificationTabFragment from a provider of
 * RatingsClassificationContract.RatingsClassificationPresenter. The constructor and create only
 * keep the provider. Each injectMembers call takes one value and assigns it through the static
 * setter, which callers may also use on their own.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.mvp.interfaces.RatingsClassificationContract;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ReviewsClassificationTabFragment_MembersInjector implements MembersInjector<ReviewsClassificationTabFragment> {
    private final Provider<RatingsClassificationContract.RatingsClassificationPresenter> presenterProvider;

    public ReviewsClassificationTabFragment_MembersInjector(
            Provider<RatingsClassificationContract.RatingsClassificationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReviewsClassificationTabFragment> create(
            Provider<RatingsClassificationContract.RatingsClassificationPresenter> presenterProvider) {
        return new ReviewsClassificationTabFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReviewsClassificationTabFragment instance) {
        // The provider is asked on every call, so a repeated injection replaces the field with the
        // provider's latest result.
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewsClassificationTabFragment.presenter")
    public static void injectPresenter(ReviewsClassificationTabFragment instance,
                                       RatingsClassificationContract.RatingsClassificationPresenter presenter) {
        // This is a direct field write, so the presenter field must stay visible to this package.
        instance.presenter = presenter;
    }
}
