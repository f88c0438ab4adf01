/*
 * A members injector that fills RestStopsTabFragment's presenter field from a Provider. The static
 * a(Provider) builds the injector. injectMembers casts its Object argument to the fragment and
 * passes it to the instance a(RestStopsTabFragment), which rejects null and assigns
 * presenterProvider.get(). Each step can be replaced by a runtime patch looked up by class, name
 * and parameter types.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;

import in.redbus.android.mvp.interfaces.RestStopContract;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class RestStopsTabFragment_MembersInjector implements MembersInjector {
    /**
     * Asked once for each injected fragment; whether it returns a shared or a new presenter
     * depends on how the provider is bound.
     */
    private final Provider<RestStopContract.RestStopPresenter> presenterProvider;

    public RestStopsTabFragment_MembersInjector(
            Provider<RestStopContract.RestStopPresenter> presenterProvider) {
        // This check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patchForThis = EvdezoCrashReporter.getPatch(RestStopsTabFragment_MembersInjector.class, "injectMembers", Object.class);
        if (patchForThis != null) {
            if (!patchForThis.callSuper()) {
                patchForThis.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patchForThis.getClassForPatch()).setMethod(patchForThis.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
                // The return skips the normal injection; a patch that asks for super falls through
                // to it.
                return;
            }
        }
        // The cast throws ClassCastException if anything other than the fragment is passed.
        a((RestStopsTabFragment) instance);
    }

    public static MembersInjector<RestStopsTabFragment> a(
            Provider<RestStopContract.RestStopPresenter> presenterProvider) {
        Patch patchForThis = EvdezoCrashReporter.getPatch(RestStopsTabFragment_MembersInjector.class, "a", Provider.class);
        if (patchForThis != null) {
            if (!patchForThis.callSuper()) {
                // Because the method is static, the patch target is the class object, not an
                // instance.
                return (MembersInjector) patchForThis.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patchForThis.getClassForPatch()).setMethod(patchForThis.getMethodForPatch()).setTarget(RestStopsTabFragment_MembersInjector.class).setArguments(new Object[]{presenterProvider}).toPatchJoinPoint());
            }
        }return new RestStopsTabFragment_MembersInjector(presenterProvider);
    }

    public void a(RestStopsTabFragment instance) {
        Patch patchForThis = EvdezoCrashReporter.getPatch(RestStopsTabFragment_MembersInjector.class, "a", RestStopsTabFragment.class);
        if (patchForThis != null) {
            if (!patchForThis.callSuper()) {
                patchForThis.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patchForThis.getClassForPatch()).setMethod(patchForThis.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
                return;
            }
        }if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The direct write works because the presenter field is package-private and this injector
        // is in the same package.
        instance.presenter = presenterProvider.get();
    }
}
