/*
 * Sets the carBookingApiService field of a CarsBookingNetworkManager from a Provider. Each method
 * first asks the crash reporter library for a patch keyed by this class, a method name and a
 * parameter type. When a patch exists and does not ask for the original body, the patch runs
 * instead with the same arguments. Otherwise create builds a new injector, injectMembers casts the
 * instance and delegates to injectApiService, and that method rejects null before reading a fresh
 * value from the provider.
 */
package in.redbus.android.mvp.Interactor;

import dagger.MembersInjector;

import in.redbus.android.network.CarBookingApiService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class CarsBookingNetworkManager_MembersInjector implements MembersInjector {
    private final Provider<CarBookingApiService> provider;

    public CarsBookingNetworkManager_MembersInjector(Provider<CarBookingApiService> provider) {
        super();
        // The assert runs only when JVM assertions are enabled, so otherwise a null provider
        // surfaces later as a NullPointerException at provider.get.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<CarsBookingNetworkManager> create(Provider<CarBookingApiService> provider) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingNetworkManager_MembersInjector.class, "a", Provider.class);
        if(patch != null && !patch.callSuper()) {
            return (MembersInjector)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CarsBookingNetworkManager_MembersInjector.class).setArguments(new Object[]{provider}).toPatchJoinPoint());
        } else {
            return new CarsBookingNetworkManager_MembersInjector(provider);
        }
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingNetworkManager_MembersInjector.class, "injectMembers", Object.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        } else {
            // The raw MembersInjector accepts any Object, so passing another type throws
            // ClassCastException here.
            injectApiService((CarsBookingNetworkManager) instance);
        }
    }

    public void injectApiService(CarsBookingNetworkManager manager) {
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingNetworkManager_MembersInjector.class, "a", CarsBookingNetworkManager.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{manager}).toPatchJoinPoint());
        } else {
            if(manager == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            } else {
                // get is called on every injection, so whether managers share one service instance
                // depends on the provider's scope.
                manager.carBookingApiService = this.provider.get();
            }
        }
    }
}
