/*
 * Supplies a LoginFragmentInterface.Presenter from provideLoginFragmentInterface on a held
 * PresenterModule, throwing a NullPointerException if that returns null. The module is the
 * factory's only state and is fixed at construction. Before running its body, each method looks up
 * an EvdezoCrashReporter patch by this class, a name and parameter types. It returns the patch's
 * result instead when callSuper() is false.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.LoginFragmentInterface;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public final class PresenterModule_ProvideLoginFragmentInterfaceFactory
    implements Factory {
  private final PresenterModule module;

  @Override
  public Object get() {
    // A patch under "get" replaces the presenter lookup entirely. Only without one does control
    // reach provideLoginFragmentInterface and its own check.
    Patch patch = EvdezoCrashReporter.getPatch(PresenterModule_ProvideLoginFragmentInterfaceFactory.class, "get", null );
    // A Evdezo patch, if present, replaces this method's body.
    if (patch != null && !patch.callSuper()) {
      return (Object) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return provideLoginFragmentInterface();
  }

  public PresenterModule_ProvideLoginFragmentInterfaceFactory(PresenterModule module) {
    // Without enabled assertions, a null module is stored and the failure moves to
    // provideLoginFragmentInterface.
    assert module != null;
    this.module = module;
  }

  public LoginFragmentInterface.Presenter provideLoginFragmentInterface() {
    Patch patch = EvdezoCrashReporter.getPatch(PresenterModule_ProvideLoginFragmentInterfaceFactory.class, "a", null );
    if (patch != null && !patch.callSuper()) {
      // The cast means a patch must return a LoginFragmentInterface.Presenter, or a
      // ClassCastException is thrown here.
      return (LoginFragmentInterface.Presenter) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return Preconditions.checkNotNull(
        module.provideLoginFragmentInterface(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginFragmentInterface.Presenter> create(PresenterModule module) {
    // The static create passes the class object as target and the module as its only argument,
    // since no factory exists yet.
    Patch patch = EvdezoCrashReporter.getPatch(PresenterModule_ProvideLoginFragmentInterfaceFactory.class, "a", PresenterModule.class );
    if (patch != null && !patch.callSuper()) {
      return (Factory<LoginFragmentInterface.Presenter>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(PresenterModule_ProvideLoginFragmentInterfaceFactory.class).setArguments(new Object[] { module }).toPatchJoinPoint());
    }
    return new PresenterModule_ProvideLoginFragmentInterfaceFactory(module);
  }
}
