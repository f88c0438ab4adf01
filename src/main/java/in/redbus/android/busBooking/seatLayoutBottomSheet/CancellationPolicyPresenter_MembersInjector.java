/*
 * Sets the seatLayoutBottomSheetManager field of a CancellationPolicyPresenter from a stored
 * provider. The constructor and create only capture the provider. injectMembers pulls one value
 * per call and assigns it through the static setter, which can also be used on its own.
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
public final class CancellationPolicyPresenter_MembersInjector implements MembersInjector<CancellationPolicyPresenter> {
    private final Provider<SeatLayoutBottomSheetManager> managerProvider;

    public CancellationPolicyPresenter_MembersInjector(
            Provider<SeatLayoutBottomSheetManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<CancellationPolicyPresenter> create(
            Provider<SeatLayoutBottomSheetManager> managerProvider) {
        return new CancellationPolicyPresenter_MembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(CancellationPolicyPresenter instance) {
        // The provider is asked on every call, and its result overwrites whatever the field held
        // before.
        injectSeatLayoutBottomSheetManager(instance, managerProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyPresenter.seatLayoutBottomSheetManager")
    public static void injectSeatLayoutBottomSheetManager(CancellationPolicyPresenter instance,
                                                          SeatLayoutBottomSheetManager seatLayoutBottomSheetManager) {
        instance.seatLayoutBottomSheetManager = seatLayoutBottomSheetManager;
    }
}
