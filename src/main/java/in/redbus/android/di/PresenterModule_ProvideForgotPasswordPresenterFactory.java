/*
 * Supplies a ForgotPasswordInterface.Presenter by calling provideForgotPasswordPresenter on a
 * stored PresenterModule, which takes no arguments, and rejects a null result. There are no
 * providers. The module instance is the only state, and every call goes to that same module.
 * create, get and provideForgotPasswordPresenter each check EvdezoCrashReporter for a patch first.
 * They use its result when the patch does not call through.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.ForgotPasswordInterface;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public final class PresenterModule_ProvideForgotPasswordPresenterFactory
    implements Factory {
  private final PresenterModule module;

  @Override
  public Object get() {
    // Each get() can cost two patch lookups: this one, then the one inside
    // provideForgotPasswordPresenter.
    Patch patch = EvdezoCrashReporter.getPatch(PresenterModule_ProvideForgotPasswordPresenterFactory.class, "get", null );
    // A Evdezo patch, if present, replaces this method's body.
    if (patch != null && !patch.callSuper()) {
      return (Object) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return provideForgotPasswordPresenter();
  }

  public PresenterModule_ProvideForgotPasswordPresenterFactory(PresenterModule module) {
    // Only enforced with assertions enabled. A null module otherwise throws at the first presenter
    // request.
    assert module != null;
    this.module = module;
  }

  public ForgotPasswordInterface.Presenter provideForgotPasswordPresenter() {
    Patch patch = EvdezoCrashReporter.getPatch(PresenterModule_ProvideForgotPasswordPresenterFactory.class, "a", null );
    if (patch != null && !patch.callSuper()) {
      return (ForgotPasswordInterface.Presenter) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    // Whether callers get a new presenter or a shared one is decided by the module method, since
    // this factory stores no result.
    return Preconditions.checkNotNull(
        module.provideForgotPasswordPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotPasswordInterface.Presenter> create(PresenterModule module) {
    // The single PresenterModule parameter type keeps this key distinct from the parameterless "a"
    // used by the presenter method.
    Patch patch = EvdezoCrashReporter.getPatch(PresenterModule_ProvideForgotPasswordPresenterFactory.class, "a", PresenterModule.class );
    if (patch != null && !patch.callSuper()) {
      return (Factory<ForgotPasswordInterface.Presenter>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(PresenterModule_ProvideForgotPasswordPresenterFactory.class).setArguments(new Object[] { module }).toPatchJoinPoint());
    }
    return new PresenterModule_ProvideForgotPasswordPresenterFactory(module);
  }
}
