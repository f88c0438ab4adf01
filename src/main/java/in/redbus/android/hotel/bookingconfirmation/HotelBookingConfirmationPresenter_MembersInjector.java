/*
 * Dagger members injector that fills the hotelBookingConfirmationNetworkManager field of
 * HotelBookingConfirmationPresenter from a provider. The static a wraps a provider in a new
 * injector. injectMembers casts its Object argument and passes it to the instance method a, which
 * checks for null and assigns the field. Each method first asks EvdezoCrashReporter for a patch
 * and, when one is returned whose callSuper() is false, applies it instead of its own body.
 */
package in.redbus.android.hotel.bookingconfirmation;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelBookingConfirmationPresenter_MembersInjector implements MembersInjector {
    /**
     * Queried on every injection: each call to the instance a calls get() again.
     */
    private final Provider<HotelBookingConfirmationNetworkManager> networkManagerProvider;

    public HotelBookingConfirmationPresenter_MembersInjector(Provider<HotelBookingConfirmationNetworkManager> networkManagerProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider is stored,
        // and it fails with a NullPointerException at the first injection.
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
    }

    /**
     * When a patch takes over, its result is cast and returned. Because of erasure the cast only
     * checks that the result is a MembersInjector.
     */
    public static MembersInjector<HotelBookingConfirmationPresenter> a(Provider<HotelBookingConfirmationNetworkManager> networkManagerProvider) {

        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationPresenter_MembersInjector.class, "a", Provider.class);
        if(patch != null && !patch.callSuper()) {
            return (MembersInjector<HotelBookingConfirmationPresenter>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelBookingConfirmationPresenter_MembersInjector.class).setArguments(new Object[] {networkManagerProvider}).toPatchJoinPoint());
        }
        return new HotelBookingConfirmationPresenter_MembersInjector(networkManagerProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationPresenter_MembersInjector.class, "injectMembers", Object.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {instance}).toPatchJoinPoint());
            return;
        }
        // If the argument is not a presenter, this cast throws ClassCastException before a is
        // entered. A null argument passes the cast and is rejected by a.
        a((HotelBookingConfirmationPresenter) instance);
    }

    public void a(HotelBookingConfirmationPresenter instance) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationPresenter_MembersInjector.class, "a", HotelBookingConfirmationPresenter.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {instance}).toPatchJoinPoint());
            return;
        }
        // A null presenter is rejected before the provider is queried, so get() is not called in
        // that case.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.hotelBookingConfirmationNetworkManager = networkManagerProvider.get();
        }
    }

}
