/*
 * Supplies the password-login presenter for dependency injection by delegating to the
 * PresenterModule that the factory holds. The static create method wraps a module in a new
 * factory. get returns the result of providePresenter, which asks the module and turns a null
 * result into an exception carrying the Preconditions message. The module is set once in the
 * constructor and is read by every later call.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.PasswordLoginInterface;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Dagger factory for the password-login presenter from PresenterModule. Every public method first
 * asks EvdezoCrashReporter for a patch, and a patch that does not request callSuper replaces the
 * method body.
 */
@EvdezoInclude
public final class PresenterModule_ProvidePasswordLoginPresenterFactory implements Factory {
    private final PresenterModule module;

    public PresenterModule_ProvidePasswordLoginPresenterFactory(PresenterModule paramPresenterModule) {
        // The assert runs only when assertions are enabled. Otherwise a null module is stored, and
        // the first providePresenter call then throws NullPointerException.
        assert paramPresenterModule != null;
        this.module = paramPresenterModule;
    }

    public static Factory<PasswordLoginInterface.Presenter> create(PresenterModule paramPresenterModule) {
        // Both create and providePresenter look up the name "a". The parameter types,
        // PresenterModule here and none there, keep the two lookups apart.
        Patch localPatch = EvdezoCrashReporter.getPatch(PresenterModule_ProvidePasswordLoginPresenterFactory.class, "a", new Class[]{PresenterModule.class});
        if ((localPatch != null) && (!localPatch.callSuper())) {
            // create is static, so the target is the class object rather than an instance, and the
            // patch result is cast to Factory.
            return (Factory)localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(PresenterModule_ProvidePasswordLoginPresenterFactory.class).setArguments(new Object[]{paramPresenterModule}).toPatchJoinPoint());
        }
        return new PresenterModule_ProvidePasswordLoginPresenterFactory(paramPresenterModule);
    }

    @Override
    public Object get() {
        Patch localPatch = EvdezoCrashReporter.getPatch(PresenterModule_ProvidePasswordLoginPresenterFactory.class, "get", (Class[]) null);
        if ((localPatch != null) && (!localPatch.callSuper())) {
            return localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return providePresenter();
    }

    public PasswordLoginInterface.Presenter providePresenter() {
        Patch localPatch = EvdezoCrashReporter.getPatch(PresenterModule_ProvidePasswordLoginPresenterFactory.class, "a", (Class[]) null);
        if ((localPatch != null) && (!localPatch.callSuper())) {
            return (PasswordLoginInterface.Presenter)localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        // A module that returns null causes checkNotNull to throw with this message, so get never
        // hands null to an injection site.
        return Preconditions.checkNotNull(this.module.providePasswordLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
