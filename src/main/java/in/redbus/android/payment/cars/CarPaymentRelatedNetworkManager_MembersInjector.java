/*
 * A Dagger members injector that fills the carPaymentRelatedApiService field of a
 * CarPaymentRelatedNetworkManager from a provider held since construction. Both create and
 * injectMembers first ask EvdezoCrashReporter for a patch registered under their name and
 * parameter types. If a patch exists and callSuper() is false, the patch runs in place of the body
 * with the original arguments. Otherwise the normal logic runs. Each injection calls the
 * provider's get() again, so every injected instance receives whatever the provider hands out at
 * that moment.
 */
package in.redbus.android.payment.cars;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class CarPaymentRelatedNetworkManager_MembersInjector
        implements MembersInjector<CarPaymentRelatedNetworkManager> {
    private final Provider<CarPaymentRelatedApiService> carPaymentRelatedApiServiceProvider;

    public CarPaymentRelatedNetworkManager_MembersInjector(
            Provider<CarPaymentRelatedApiService> carPaymentRelatedApiServiceProvider) {
        // The assert only has effect when JVM assertions are enabled; otherwise a null provider is
        // stored and the failure appears later, at injection time.
        assert carPaymentRelatedApiServiceProvider != null;
        this.carPaymentRelatedApiServiceProvider = carPaymentRelatedApiServiceProvider;
    }

    public static MembersInjector<CarPaymentRelatedNetworkManager> create(
            Provider<CarPaymentRelatedApiService> carPaymentRelatedApiServiceProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(CarPaymentRelatedNetworkManager_MembersInjector.class,
                "create", Provider.class);
        // A patch whose callSuper() is true does not replace the factory: control falls through to
        // the normal constructor below.
        if (patch != null && !patch.callSuper()) {
            // The patch result is cast unchecked, so a patch must return a compatible injector.
            return (MembersInjector<CarPaymentRelatedNetworkManager>) patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(CarPaymentRelatedNetworkManager_MembersInjector.class)
                            .setArguments(new Object[]{carPaymentRelatedApiServiceProvider})
                            .toPatchJoinPoint());
        }
        return new CarPaymentRelatedNetworkManager_MembersInjector(carPaymentRelatedApiServiceProvider);
    }

    @Override
    public void injectMembers(CarPaymentRelatedNetworkManager instance) {
        Patch patch = EvdezoCrashReporter.getPatch(CarPaymentRelatedNetworkManager_MembersInjector.class,
                "injectMembers", CarPaymentRelatedNetworkManager.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{instance})
                            .toPatchJoinPoint());
        } else {
            // This null check runs only on the unpatched path; a patch receives the instance as
            // given.
            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            instance.carPaymentRelatedApiService = carPaymentRelatedApiServiceProvider.get();
        }
    }
}
