/*
 * Fills the presenter field of a RechargeConfirmationActivity from a Provider, following the
 * MembersInjector contract. create builds the injector, and injectMembers forwards to
 * injectPresenter, which does the null check and the assignment. Each of these steps can be
 * replaced by a Patch from EvdezoCrashReporter when its callSuper() is false. The Provider is
 * asked again on every injection, so whether activities share a presenter depends on its binding.
 */
package in.redbus.android.mobileRecharge;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class RechargeConfirmationActivity_MembersInjector
        implements MembersInjector<RechargeConfirmationActivity> {
    /**
     * Source of the presenter; get() is called once per injected activity.
     */
    private final Provider<RechargeConfirmationPresenter> presenterProvider;

    public RechargeConfirmationActivity_MembersInjector(
            Provider<RechargeConfirmationPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled. Otherwise a null provider surfaces
        // later as a NullPointerException in injectPresenter.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RechargeConfirmationActivity> create(
            Provider<RechargeConfirmationPresenter> presenterProvider) {
        // Because the method is static, the patch target passed below is the class object rather
        // than an instance.
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationActivity_MembersInjector.class, "a",
                Provider.class);
        if (patch != null && !patch.callSuper()) {

            return (MembersInjector<RechargeConfirmationActivity>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(RechargeConfirmationActivity_MembersInjector.class)
                    .setArguments(new Object[]{presenterProvider}).toPatchJoinPoint());
        }

        return new RechargeConfirmationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RechargeConfirmationActivity instance) {
        // The lookup uses Object.class because injectMembers(T) in MembersInjector erases to an
        // Object parameter.
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationActivity_MembersInjector.class, "injectMembers",
                Object.class);
        if (patch != null && !patch.callSuper()) {

            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
            return;
        }

        injectPresenter(instance);
    }

    public void injectPresenter(RechargeConfirmationActivity instance) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationActivity_MembersInjector.class, "a",
                RechargeConfirmationActivity.class);
        if (patch != null && !patch.callSuper()) {

            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
            return;
        }

        // A null activity fails here with a message rather than on the field write below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writing the field directly requires presenter to be visible to this package in
        // RechargeConfirmationActivity.
        instance.presenter = presenterProvider.get();
    }
}
