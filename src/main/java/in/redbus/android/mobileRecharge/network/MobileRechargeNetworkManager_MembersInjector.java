/*
 * Assigns the recharge service to a MobileRechargeNetworkManager's field from a provider. create
 * builds an injector around that provider. injectMembers hands the instance to injectManager,
 * which rejects null and sets the field from provider.get(). Each method after the constructor can
 * be replaced by a patch.
 */
package in.redbus.android.mobileRecharge.network;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class MobileRechargeNetworkManager_MembersInjector implements MembersInjector<MobileRechargeNetworkManager> {
    private final Provider<MobileRechargeService> serviceProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(MobileRechargeNetworkManager instance) {
        // The lookup uses Object.class because the generic injectMembers method erases its
        // parameter type to Object.
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager_MembersInjector.class, "injectMembers", Object.class);
        if (patch == null || patch.callSuper()) {
            injectManager(instance);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
        }
    }

    public MobileRechargeNetworkManager_MembersInjector(Provider<MobileRechargeService> provider) {
        // The assert runs only when assertions are enabled. If they are not, a null provider is
        // stored and fails at the first injection.
        assert provider != null;
        this.serviceProvider = provider;
    }

    public static MembersInjector<MobileRechargeNetworkManager> create(Provider<MobileRechargeService> provider) {
        // create is static, so the patch target below is the class object rather than an instance.
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager_MembersInjector.class, "a", Provider.class);
        if (patch == null || patch.callSuper()) {
            return new MobileRechargeNetworkManager_MembersInjector(provider);
        }
        return (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch())
                .setMethod(patch.getMethodForPatch())
                .setTarget(MobileRechargeNetworkManager_MembersInjector.class)
                .setArguments(new Object[]{provider})
                .toPatchJoinPoint());
    }

    public void injectManager(MobileRechargeNetworkManager instance) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager_MembersInjector.class, "a", MobileRechargeNetworkManager.class);
        if (patch == null || patch.callSuper()) {
            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            // Whatever provider.get() returns is stored; whether that object is shared depends on
            // the provider.
            instance.service = this.serviceProvider.get();
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch())
                .setMethod(patch.getMethodForPatch())
                .setTarget(this)
                .setArguments(new Object[]{instance})
                .toPatchJoinPoint());
    }
}
