/*
 * Dagger members injector that sets CoPassengerPresenter.networkManager from a Provider. The
 * static a wraps the provider in a new injector; injectMembers casts its Object argument and
 * forwards it to the instance method a, which calls the provider's get() and assigns the result.
 * Each step first asks EvdezoCrashReporter.getPatch for a replacement and runs that instead when
 * callSuper() is false.
 */
package in.redbus.android.login;

import dagger.MembersInjector;

import in.redbus.android.login.network.CoPassengerNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class CoPassengerPresenter_MembersInjector implements MembersInjector {
    /**
     * Set once in the constructor; the assert checks for null only when assertions are enabled.
     */
    private final Provider<CoPassengerNetworkManager> networkManagerProvider;

    public CoPassengerPresenter_MembersInjector(Provider<CoPassengerNetworkManager> networkManagerProvider) {
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
    }

    public static MembersInjector<CoPassengerPresenter> a(Provider<CoPassengerNetworkManager> networkManagerProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(CoPassengerPresenter_MembersInjector.class, "a", Provider.class);
        // The patched branch casts whatever patch.apply returns to MembersInjector, and it passes
        // the class as target because this method is static.
        return (patch == null || patch.callSuper()) ? new CoPassengerPresenter_MembersInjector(networkManagerProvider) : (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CoPassengerPresenter_MembersInjector.class).setArguments(new Object[]{networkManagerProvider}).toPatchJoinPoint());
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(CoPassengerPresenter_MembersInjector.class, "injectMembers", Object.class);
        if (patch == null || patch.callSuper()) {
            // An object of another type throws ClassCastException here; null passes the cast and
            // reaches the null check in a.
            a((CoPassengerPresenter) instance);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        }
    }

    public void a(CoPassengerPresenter presenter) {
        Patch patch = EvdezoCrashReporter.getPatch(CoPassengerPresenter_MembersInjector.class, "a", CoPassengerPresenter.class);
        if (patch == null || patch.callSuper()) {
            if (presenter != null) {
                // The provider is asked again on every injection, so whether presenters share one
                // manager depends on that provider.
                presenter.networkManager = this.networkManagerProvider.get();
            } else {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{presenter}).toPatchJoinPoint());
        }
    }
}
