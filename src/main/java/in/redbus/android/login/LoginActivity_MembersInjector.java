/*
 * Dagger members injector that fills LoginActivity.userSignIn with a FragmentTransactionObservable
 * taken from a Provider. The static a builds the injector, injectMembers casts and forwards to the
 * instance a, and that method calls the provider once per injection. Before its own logic, each
 * method consults EvdezoCrashReporter.getPatch and hands its arguments to the patch when one
 * exists and callSuper() is false.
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
public final class LoginActivity_MembersInjector implements MembersInjector {
    /**
     * Final and set only in the constructor; the assert guards against null only when assertions
     * are enabled.
     */
    private final Provider<FragmentTransactionObservable> userSignInProvider;

    public LoginActivity_MembersInjector(Provider<FragmentTransactionObservable> userSignInProvider) {
        assert userSignInProvider != null;
        this.userSignInProvider = userSignInProvider;
    }

    public static MembersInjector<LoginActivity> a(Provider<FragmentTransactionObservable> userSignInProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity_MembersInjector.class, "a", Provider.class);
        // The patch result is cast to MembersInjector unchecked, and the class object stands in as
        // target because no instance exists for a static call.
        return (patch == null || patch.callSuper()) ? new LoginActivity_MembersInjector(userSignInProvider) : (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(LoginActivity_MembersInjector.class).setArguments(new Object[]{userSignInProvider}).toPatchJoinPoint());
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity_MembersInjector.class, "injectMembers", Object.class);
        if (patch == null || patch.callSuper()) {
            // A non-LoginActivity argument fails the cast with ClassCastException, while null gets
            // through to the explicit null check below.
            a((LoginActivity) instance);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        }
    }

    public void a(LoginActivity activity) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity_MembersInjector.class, "a", LoginActivity.class);
        if (patch == null || patch.callSuper()) {
            if (activity != null) {
                // A fresh get() on every injection; whether activities share an observable depends
                // on the provider passed in.
                activity.userSignIn = this.userSignInProvider.get();
            } else {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{activity}).toPatchJoinPoint());
        }
    }
}
