/*
 * Dagger members injector that assigns LoginAsDialog.userSignIn from a Provider of
 * FragmentTransactionObservable. The static a creates an injector for the provider, injectMembers
 * casts the Object it receives and forwards it to the instance a, and that method performs the
 * assignment. Every method checks EvdezoCrashReporter.getPatch first and lets the patch run in its
 * place when callSuper() is false.
 */
package in.redbus.android.login;

import dagger.MembersInjector;

import in.redbus.android.login.dataprovider.FragmentTransactionObservable;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class LoginAsDialog_MembersInjector implements MembersInjector {
    /**
     * Assigned once by the constructor; its null assert runs only with assertions enabled.
     */
    private final Provider<FragmentTransactionObservable> userSignInProvider;

    public LoginAsDialog_MembersInjector(Provider<FragmentTransactionObservable> userSignInProvider) {
        assert userSignInProvider != null;
        this.userSignInProvider = userSignInProvider;
    }

    public static MembersInjector<LoginAsDialog> a(Provider<FragmentTransactionObservable> userSignInProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog_MembersInjector.class, "a", Provider.class);
        // Because the method is static, the patch is given the class as its target, and its return
        // value is cast to MembersInjector.
        return (patch == null || patch.callSuper()) ? new LoginAsDialog_MembersInjector(userSignInProvider) : (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(LoginAsDialog_MembersInjector.class).setArguments(new Object[]{userSignInProvider}).toPatchJoinPoint());
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog_MembersInjector.class, "injectMembers", Object.class);
        if (patch == null || patch.callSuper()) {
            // Passing another type throws ClassCastException; a null instance survives the cast
            // and is rejected in a.
            a((LoginAsDialog) instance);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        }
    }

    public void a(LoginAsDialog dialog) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog_MembersInjector.class, "a", LoginAsDialog.class);
        if (patch == null || patch.callSuper()) {
            if (dialog != null) {
                // get() is called on each injection, so two dialogs receive the same object only
                // if the provider returns the same one.
                dialog.userSignIn = this.userSignInProvider.get();
            } else {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dialog}).toPatchJoinPoint());
        }
    }
}
