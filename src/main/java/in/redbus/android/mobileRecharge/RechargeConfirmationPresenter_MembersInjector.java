/*
 * Sets the networkManager field of a RechargeConfirmationPresenter from a Provider, following the
 * MembersInjector contract. create returns a new injector, and injectMembers forwards to
 * injectNetworkManager. That method rejects a null presenter and then assigns provider.get(). Each
 * of these three methods first asks EvdezoCrashReporter for a Patch and returns its result instead
 * when callSuper() is false.
 */
package in.redbus.android.mobileRecharge;

import dagger.MembersInjector;

import in.redbus.android.mobileRecharge.network.MobileRechargeNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class RechargeConfirmationPresenter_MembersInjector
        implements MembersInjector<RechargeConfirmationPresenter> {
    /**
     * get() is called on each injection, so sharing of the manager depends on the provider's
     * binding.
     */
    private final Provider<MobileRechargeNetworkManager> networkManagerProvider;

    public RechargeConfirmationPresenter_MembersInjector(
            Provider<MobileRechargeNetworkManager> networkManagerProvider) {
        // The assert is active only when assertions are enabled. Otherwise a null provider fails
        // later, inside injectNetworkManager.
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
    }

    public static MembersInjector<RechargeConfirmationPresenter> create(
            Provider<MobileRechargeNetworkManager> networkManagerProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationPresenter_MembersInjector.class, "a",
                Provider.class);
        if (patch != null && !patch.callSuper()) {

            // The cast is unchecked because apply returns Object, so the patch must return a
            // MembersInjector for this presenter type.
            return (MembersInjector<RechargeConfirmationPresenter>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(RechargeConfirmationPresenter_MembersInjector.class)
                    .setArguments(new Object[]{networkManagerProvider}).toPatchJoinPoint());
        }

        return new RechargeConfirmationPresenter_MembersInjector(networkManagerProvider);
    }

    @Override
    public void injectMembers(RechargeConfirmationPresenter instance) {
        // Object.class matches the erased signature of injectMembers in MembersInjector.
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationPresenter_MembersInjector.class, "injectMembers",
                Object.class);
        if (patch != null && !patch.callSuper()) {

            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
            return;
        }

        injectNetworkManager(instance);
    }

    public void injectNetworkManager(RechargeConfirmationPresenter instance) {
        // This uses the same name "a" as create's lookup and is told apart by its
        // RechargeConfirmationPresenter parameter type.
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationPresenter_MembersInjector.class, "a",
                RechargeConfirmationPresenter.class);
        if (patch != null && !patch.callSuper()) {

            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
            return;
        }

        // A null presenter is rejected with a message before the field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.networkManager = networkManagerProvider.get();
    }
}
