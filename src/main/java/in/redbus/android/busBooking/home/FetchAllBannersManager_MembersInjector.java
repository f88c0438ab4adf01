/*
 * Sets the fetchBannersService field of a FetchAllBannersManager from a Provider, and that field
 * is the one FetchAllBannersManager's a() calls. The static a(Provider) creates the injector.
 * injectMembers casts its argument and delegates to a(FetchAllBannersManager), which rejects null
 * and assigns the field. Every method first asks EvdezoCrashReporter for a Patch and, if one
 * exists with callSuper() false, runs patch.apply instead.
 */
package in.redbus.android.busBooking.home;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class FetchAllBannersManager_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {

        Patch patch = EvdezoCrashReporter.getPatch(FetchAllBannersManager_MembersInjector.class, "injectMembers",
                Object.class);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance})
                    .toPatchJoinPoint();
            patch.apply(patchJoinPoint);
        } else {

            // Throws ClassCastException for any other type. A null goes through to the null check
            // in a().
            a((FetchAllBannersManager) instance);

        }
    }

    private final Provider<FetchBannersService> fetchBannersServiceProvider;

    public FetchAllBannersManager_MembersInjector(Provider<FetchBannersService> fetchBannersServiceProvider) {
        // Enforced only when assertions are enabled. Without them, a null provider is kept and
        // fails at get().
        assert fetchBannersServiceProvider != null;
        this.fetchBannersServiceProvider = fetchBannersServiceProvider;
    }

    public static MembersInjector<FetchAllBannersManager> a(
        Provider<FetchBannersService> fetchBannersServiceProvider) {

        // Provider.class separates this lookup from the instance overload's, which passes
        // FetchAllBannersManager.class.
        Patch patch = EvdezoCrashReporter.getPatch(FetchAllBannersManager_MembersInjector.class, "a", Provider.class);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(FetchAllBannersManager_MembersInjector.class)
                    .setArguments(new Object[]{fetchBannersServiceProvider})
                    .toPatchJoinPoint();
            return (MembersInjector) patch.apply(patchJoinPoint);

        } else {

            return new FetchAllBannersManager_MembersInjector(fetchBannersServiceProvider);
        }
    }

    public void a(FetchAllBannersManager instance) {

        Patch patch = EvdezoCrashReporter.getPatch(FetchAllBannersManager_MembersInjector.class, "a",
                FetchAllBannersManager.class);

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
            // get() runs on every injection, so applying this injector to the same manager twice
            // overwrites the field.
            instance.fetchBannersService = fetchBannersServiceProvider.get();

        }
    }
}
