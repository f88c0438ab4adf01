/*
 * Dagger MembersInjector that fills ReferNEarnNetworkManager's service field. The static
 * a(Provider) builds an injector holding the provider. injectMembers casts its argument and
 * delegates to a(ReferNEarnNetworkManager), which checks for null and assigns provider.get() to
 * the field. The two methods named a are told apart in the getPatch lookups by their parameter
 * classes.
 */
package in.redbus.android.referral;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude

public final class ReferNEarnNetworkManager_MembersInjector implements MembersInjector {

    /**
     * Final and set once in the constructor. It is read on every injection, so each call asks the
     * provider again.
     */
    private final Provider<ReferNEarnService> serviceProvider;

    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(ReferNEarnNetworkManager_MembersInjector.class, "injectMembers", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        }
        else {
            // A non-ReferNEarnNetworkManager argument fails here with a ClassCastException. When
            // patched, this delegation is skipped entirely.
            a((ReferNEarnNetworkManager) instance);
        }
    }

    public ReferNEarnNetworkManager_MembersInjector(Provider<ReferNEarnService> serviceProvider2) {
        // The assert only runs when Java assertions are enabled. Otherwise a null provider is
        // stored and fails at get() during the first injection.
        assert serviceProvider2 != null;
        this.serviceProvider = serviceProvider2;
    }

    public static MembersInjector<ReferNEarnNetworkManager> a(Provider<ReferNEarnService> serviceProvider2) {
        Patch patch = EvdezoCrashReporter.getPatch(ReferNEarnNetworkManager_MembersInjector.class, "a", Provider.class);
        if (patch != null && !patch.callSuper()) {
            // The patch target is the class itself, since this static factory has no instance.
            return (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(ReferNEarnNetworkManager_MembersInjector.class).setArguments(new Object[]{serviceProvider2}).toPatchJoinPoint());
        }
        else {
            return new ReferNEarnNetworkManager_MembersInjector(serviceProvider2);
        }
    }

    public void a(ReferNEarnNetworkManager instance) {
        Patch patch = EvdezoCrashReporter.getPatch(ReferNEarnNetworkManager_MembersInjector.class, "a", ReferNEarnNetworkManager.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        }
        else {
            // The null check runs before the provider is touched, so nothing is fetched for a null
            // target.
            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            instance.referNEarnService = this.serviceProvider.get();
        }
    }
}
