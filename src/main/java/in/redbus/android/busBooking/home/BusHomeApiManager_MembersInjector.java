/*
 * Sets the busHomeService field of a BusHomeApiManager from a Provider. The static factory
 * a(Provider) builds the injector. injectMembers casts its argument and delegates to
 * a(BusHomeApiManager), which does the assignment. Any of these methods is replaced by patch.apply
 * when EvdezoCrashReporter returns a Patch whose callSuper() is false.
 */
package in.redbus.android.busBooking.home;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class BusHomeApiManager_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {

        Patch patch = EvdezoCrashReporter.getPatch(BusHomeApiManager_MembersInjector.class, "injectMembers",
                Object.class);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance})
                    .toPatchJoinPoint();
            patch.apply(patchJoinPoint);
        } else {

            // The cast throws ClassCastException if instance is not a BusHomeApiManager. A null
            // passes the cast and is rejected in a().
            a((BusHomeApiManager) instance);

        }
    }

    private final Provider<BusHomeService> busHomeServiceProvider;

    public BusHomeApiManager_MembersInjector(Provider<BusHomeService> busHomeServiceProvider) {
        // The assert runs only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails at get() during injection.
        assert busHomeServiceProvider != null;
        this.busHomeServiceProvider = busHomeServiceProvider;

    }

    public static MembersInjector<BusHomeApiManager> a(Provider<BusHomeService> busHomeServiceProvider) {

        // Both overloads are named a, so the two lookups differ only in the parameter class
        // passed.
        Patch patch = EvdezoCrashReporter.getPatch(BusHomeApiManager_MembersInjector.class, "a", Provider.class);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(BusHomeApiManager_MembersInjector.class)
                    .setArguments(new Object[]{busHomeServiceProvider})
                    .toPatchJoinPoint();
            return (MembersInjector) patch.apply(patchJoinPoint);

        } else {

            return new BusHomeApiManager_MembersInjector(busHomeServiceProvider);
        }
    }

    public void a(BusHomeApiManager instance) {

        Patch patch = EvdezoCrashReporter.getPatch(BusHomeApiManager_MembersInjector.class, "a",
                BusHomeApiManager.class);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance})
                    .toPatchJoinPoint();
            patch.apply(patchJoinPoint);
        } else {

            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            // get() is called on every injection, so whether managers share one service depends on
            // the provider.
            instance.busHomeService = busHomeServiceProvider.get();

        }
    }
}
