/*
 * Dagger members injector that fills RechargePlanDetails.presenter from a Provider. The static
 * factory a(Provider) builds the injector. injectMembers accepts any Object, casts it and passes
 * it to a(RechargePlanDetails), which performs the assignment. Each of these steps first looks up
 * a patch that may replace it.
 */
package in.redbus.android.mobileRecharge;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class RechargePlanDetails_MembersInjector implements MembersInjector {
  /**
   * get() is called once per injection, so whether fragments share a presenter depends on how the
   * provider is bound.
   */
  private final Provider<MobileRechargePresenter> presenterProvider;

  public RechargePlanDetails_MembersInjector(
      Provider<MobileRechargePresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, at presenterProvider.get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RechargePlanDetails> a(
      Provider<MobileRechargePresenter> presenterProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails_MembersInjector.class, "a", Provider.class);
    // The patch target is the class object because this static method has no instance to pass.
    return patch != null && !patch.callSuper()
        ? (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
            .setTarget(RechargePlanDetails_MembersInjector.class).setArguments(new Object[]{presenterProvider})
            .toPatchJoinPoint())
        : new RechargePlanDetails_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails_MembersInjector.class, "injectMembers",
        Object.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
          .toPatchJoinPoint());
    } else {
      // An argument of any other type fails here with ClassCastException. A null argument passes
      // the cast and is rejected in a(RechargePlanDetails).
      a((RechargePlanDetails) instance);
    }
  }

  public void a(RechargePlanDetails instance) {
    Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails_MembersInjector.class, "a",
        RechargePlanDetails.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
          .toPatchJoinPoint());
    } else {
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // Writes the package-private field directly, so the injector has to stay in the fragment's
      // package.
      instance.presenter = presenterProvider.get();
    }
  }
}
