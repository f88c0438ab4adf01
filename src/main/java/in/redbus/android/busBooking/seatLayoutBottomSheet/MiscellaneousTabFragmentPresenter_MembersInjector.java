/*
 * Sets the manager field of a MiscellaneousTabFragmentPresenter from a provider of
 * SeatLayoutBottomSheetManager. The constructor and create only keep the provider. Each
 * injectMembers call takes one value from it and assigns it through the static setter, which
 * callers can also use directly.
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
public final class MiscellaneousTabFragmentPresenter_MembersInjector implements MembersInjector<MiscellaneousTabFragmentPresenter> {
    private final Provider<SeatLayoutBottomSheetManager> managerProvider;

    public MiscellaneousTabFragmentPresenter_MembersInjector(
            Provider<SeatLayoutBottomSheetManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<MiscellaneousTabFragmentPresenter> create(
            Provider<SeatLayoutBottomSheetManager> managerProvider) {
        return new MiscellaneousTabFragmentPresenter_MembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(MiscellaneousTabFragmentPresenter instance) {
        // The provider is asked on every call, so repeating the injection replaces the field with
        // the provider's latest result.
        injectManager(instance, managerProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.busBooking.seatLayoutBottomSheet.MiscellaneousTabFragmentPresenter.manager")
    public static void injectManager(MiscellaneousTabFragmentPresenter instance,
                                     SeatLayoutBottomSheetManager manager) {
        instance.manager = manager;
    }
}
