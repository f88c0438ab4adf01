/*
 * Sets CoPassengerNetworkManager's customerInfoService from a Provider, but each entry point first
 * asks EvdezoCrashReporter for a Patch for that method. When a patch is found and its callSuper()
 * is false, the call's target and arguments go into a PatchJoinPoint and patch.apply runs instead
 * of the built-in body; otherwise the built-in body runs. injectMembers hands off to
 * injectCustomerInfo, which does the actual assignment.
 */
package in.redbus.android.login.network;

import dagger.MembersInjector;

import in.redbus.android.busBooking.custInfo.model.CustomerInfoService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class CoPassengerNetworkManager_MembersInjector
        implements MembersInjector<CoPassengerNetworkManager> {
    private final Provider<CustomerInfoService> customerInfoServiceProvider;

    public CoPassengerNetworkManager_MembersInjector(
            Provider<CustomerInfoService> customerInfoServiceProvider) {
        // The assert only runs when JVM assertions are enabled, so otherwise a null provider is
        // stored and fails later at get().
        assert customerInfoServiceProvider != null;
        this.customerInfoServiceProvider = customerInfoServiceProvider;
    }

    public static MembersInjector<CoPassengerNetworkManager> create(
            Provider<CustomerInfoService> customerInfoServiceProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(CoPassengerNetworkManager_MembersInjector.class, "a", Provider.class);
        if (patch != null && !patch.callSuper()) {
            // The join point targets the class itself because the method is static, and whatever
            // apply returns is cast unchecked to the injector type.
            return (MembersInjector<CoPassengerNetworkManager>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CoPassengerNetworkManager_MembersInjector.class).setArguments(new Object[]{customerInfoServiceProvider}).toPatchJoinPoint());
        }
        return new CoPassengerNetworkManager_MembersInjector(customerInfoServiceProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CoPassengerNetworkManager instance) {
        Patch patch = EvdezoCrashReporter.getPatch(CoPassengerNetworkManager_MembersInjector.class, "injectMembers", Object.class);
        if (patch == null || patch.callSuper()) {
            injectCustomerInfo(instance);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        }
    }

    public void injectCustomerInfo(CoPassengerNetworkManager instance) {
        Patch patch = EvdezoCrashReporter.getPatch(CoPassengerNetworkManager_MembersInjector.class, "a", CoPassengerNetworkManager.class);
        if (patch == null || patch.callSuper()) {
            // A null instance throws NullPointerException rather than being skipped; get() is
            // called once per injection, so whether instances share a service is up to the
            // provider.
            if (instance != null) {
                instance.customerInfoService = (CustomerInfoService) this.customerInfoServiceProvider.get();
                return;
            }
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
    }
}
