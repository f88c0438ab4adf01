/*
 * Dagger MembersInjector that fills ReferNEarnPresenter's networkManager field. The static
 * a(Provider) creates an injector around the provider. injectMembers casts the given object to
 * ReferNEarnPresenter and calls a(ReferNEarnPresenter), which rejects null and stores the
 * provider's result in the field. getPatch separates the two methods named a by their parameter
 * types, so each can be replaced on its own.
 */
package in.redbus.android.referral;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude

public final class ReferNEarnPresenter_MembersInjector implements MembersInjector {

    /**
     * Assigned once in the constructor. It is queried anew on every injection, so each call gets
     * whatever the provider returns at that moment.
     */
    private final Provider<ReferNEarnNetworkManager> networkManagerProvider;

    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(ReferNEarnPresenter_MembersInjector.class, "injectMembers", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        }
        else {
            // An object of another type throws ClassCastException at this cast. A patch without
            // callSuper skips this call completely.
            a((ReferNEarnPresenter) instance);
        }
    }

    public ReferNEarnPresenter_MembersInjector(Provider<ReferNEarnNetworkManager> networkManagerProvider2) {
        // The check is active only with Java assertions enabled. Otherwise a null provider is kept
        // and breaks at get() when injecting.
        assert networkManagerProvider2 != null;
        this.networkManagerProvider = networkManagerProvider2;
    }

    public static MembersInjector<ReferNEarnPresenter> a(Provider<ReferNEarnNetworkManager> networkManagerProvider2) {
        Patch patch = EvdezoCrashReporter.getPatch(ReferNEarnPresenter_MembersInjector.class, "a", Provider.class);
        if (patch != null && !patch.callSuper()) {
            // Being static, the factory passes its class object as the patch target instead of an
            // instance.
            return (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(ReferNEarnPresenter_MembersInjector.class).setArguments(new Object[]{networkManagerProvider2}).toPatchJoinPoint());
        }
        else {
            return new ReferNEarnPresenter_MembersInjector(networkManagerProvider2);
        }
    }

    public void a(ReferNEarnPresenter instance) {
        Patch patch = EvdezoCrashReporter.getPatch(ReferNEarnPresenter_MembersInjector.class, "a", ReferNEarnPresenter.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        }
        else {
            // Rejects a null target with a NullPointerException before the provider is asked for
            // anything.
            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            instance.networkManager = this.networkManagerProvider.get();
        }
    }
}
