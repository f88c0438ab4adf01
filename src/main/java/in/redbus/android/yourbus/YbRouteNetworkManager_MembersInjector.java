/*
 * Dagger-style members injector that fills YbRouteNetworkManager.mYBRouteService from a provider.
 * create builds an injector, and injectMembers casts its argument and delegates to injectManager.
 * injectManager asks the provider for a YBRouteService on each call and assigns it to the field.
 * Each method checks for a crash-reporter patch first and runs its own body only when no patch
 * replaces it.
 */
package in.redbus.android.yourbus;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class YbRouteNetworkManager_MembersInjector implements MembersInjector {
    private final Provider<YBRouteService> routeServiceProvider;

    public YbRouteNetworkManager_MembersInjector(Provider<YBRouteService> routeServiceProvider) {
        // Checked only when Java assertions are enabled; otherwise a null provider is stored as it
        // is.
        assert routeServiceProvider != null;
        this.routeServiceProvider = routeServiceProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(YbRouteNetworkManager_MembersInjector.class, "injectMembers",
                Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
        } else {
            // An argument that is not a YbRouteNetworkManager fails here with a
            // ClassCastException.
            this.injectManager((YbRouteNetworkManager) instance);
        }
    }

    public static MembersInjector<YbRouteNetworkManager> create(Provider<YBRouteService> routeServiceProvider) {
        // create is static, so the patch is applied with the class object as its target rather
        // than an instance.
        Patch patch = EvdezoCrashReporter.getPatch(YbRouteNetworkManager_MembersInjector.class, "a", Provider.class);
        return patch != null && !patch.callSuper()
                ? (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                .setTarget(YbRouteNetworkManager_MembersInjector.class).setArguments(new Object[]{routeServiceProvider})
                .toPatchJoinPoint()) : new YbRouteNetworkManager_MembersInjector(routeServiceProvider);
    }

    public void injectManager(YbRouteNetworkManager instance) {
        Patch patch = EvdezoCrashReporter.getPatch(YbRouteNetworkManager_MembersInjector.class, "a",
                YbRouteNetworkManager.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
        } else {
            // A null instance is rejected before the provider is asked for anything.
            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            } else {
                // get is called on every injection, so whether managers share one service depends
                // on the provider.
                instance.mYBRouteService = this.routeServiceProvider.get();
            }
        }

    }
}
