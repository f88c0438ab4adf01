/*
 * Sets the manager field of a ReviewTabFragmentPresenter from a provider of
 * SeatLayoutBottomSheetManager. The constructor and create only hold the provider. Each
 * injectMembers call takes one value from it and hands it to the static setter, which can also be
 * used directly.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ReviewTabFragmentPresenter_MembersInjector implements MembersInjector<ReviewTabFragmentPresenter> {
    private final Provider<SeatLayoutBottomSheetManager> managerProvider;

    public ReviewTabFragmentPresenter_MembersInjector(
            Provider<SeatLayoutBottomSheetManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<ReviewTabFragmentPresenter> create(
            Provider<SeatLayoutBottomSheetManager> managerProvider) {
        return new ReviewTabFragmentPresenter_MembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(ReviewTabFragmentPresenter instance) {
        // The provider is asked on every call, so injecting again overwrites the field with its
        // newest result.
        injectManager(instance, managerProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewTabFragmentPresenter.manager")
    public static void injectManager(ReviewTabFragmentPresenter instance,
                                     SeatLayoutBottomSheetManager manager) {
        instance.manager = manager;
    }
}
