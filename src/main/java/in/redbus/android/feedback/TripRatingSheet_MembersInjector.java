/*
 * Gives a TripRatingSheet its presenter. injectMembers reads one presenter from the stored
 * Provider and passes it to the static setter, which assigns the sheet's tripRatingPresenter
 * field.
 */
package in.redbus.android.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.feedback.presenter.TripRatingPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class TripRatingSheet_MembersInjector implements MembersInjector<TripRatingSheet> {

    public final Provider<TripRatingPresenter> tripRatingPresenterProvider;

    public TripRatingSheet_MembersInjector(Provider<TripRatingPresenter> tripRatingPresenterProvider) {

        this.tripRatingPresenterProvider = tripRatingPresenterProvider;
    }

    public static MembersInjector<TripRatingSheet> create(Provider<TripRatingPresenter> tripRatingPresenterProvider) {
        return new TripRatingSheet_MembersInjector(tripRatingPresenterProvider);
    }

    /**
     * Nothing here sets the sheet's field before this call. Code that reads the presenter must
     * therefore run after injection.
     */
    @Override
    public void injectMembers(TripRatingSheet instance) {
        injectTripRatingPresenter(instance, tripRatingPresenterProvider.get());
    }

    /**
     * Can also be called directly with a presenter you already hold, which bypasses the provider.
     */
    @InjectedFieldSignature("in.redbus.android.feedback.TripRatingSheet.tripRatingPresenter")
    public static void injectTripRatingPresenter(TripRatingSheet instance, TripRatingPresenter tripRatingPresenter) {
        instance.tripRatingPresenter = tripRatingPresenter;
    }
}
