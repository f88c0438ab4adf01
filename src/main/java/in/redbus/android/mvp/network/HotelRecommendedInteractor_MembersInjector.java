/*
 * Sets the mvpApiService field of a HotelRecommendedInteractor from a Provider. Each method first
 * checks the crash reporter library for a patch registered under this class, a method name and a
 * parameter type. It runs that patch in place of its own body unless the patch asks for the
 * original to be called. Without such a patch, create returns a new injector, injectMembers casts
 * its argument and hands it to injectMvpApiService, and that method throws on null before
 * assigning a fresh provider value.
 */
package in.redbus.android.mvp.network;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelRecommendedInteractor_MembersInjector implements MembersInjector {
    private final Provider<MvpApiService> provider;

    public HotelRecommendedInteractor_MembersInjector(Provider<MvpApiService> provider) {
        super();
        // The assert runs only when JVM assertions are enabled, so otherwise a null provider fails
        // later at provider.get.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<HotelRecommendedInteractor> create(Provider<MvpApiService> provider) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelRecommendedInteractor_MembersInjector.class, "a", Provider.class);
        if(patch != null && !patch.callSuper()) {
            return (MembersInjector)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelRecommendedInteractor_MembersInjector.class).setArguments(new Object[]{provider}).toPatchJoinPoint());
        } else {
            return new HotelRecommendedInteractor_MembersInjector(provider);
        }
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelRecommendedInteractor_MembersInjector.class, "injectMembers", Object.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        } else {
            // The raw interface accepts any Object, so an argument of another type throws
            // ClassCastException here.
            injectMvpApiService((HotelRecommendedInteractor) instance);
        }
    }

    public void injectMvpApiService(HotelRecommendedInteractor interactor) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelRecommendedInteractor_MembersInjector.class, "a", HotelRecommendedInteractor.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{interactor}).toPatchJoinPoint());
        } else {
            if(interactor == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            } else {
                // A new provider value is requested on each injection, so sharing between
                // interactors depends on the provider's scope.
                interactor.mvpApiService = this.provider.get();
            }
        }
    }
}
