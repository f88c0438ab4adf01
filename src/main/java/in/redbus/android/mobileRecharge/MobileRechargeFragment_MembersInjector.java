/*
 * Puts a presenter into a recharge fragment's presenter field, taking it from a provider at each
 * injection. Each method except the constructor first asks the crash-reporter SDK for a patch
 * registered under a method name and parameter types. If a patch exists and does not ask for the
 * normal path, the patch runs with the same target and arguments in place of the body.
 * injectMembers casts its argument and passes it to injectFragment, and create is the static
 * factory.
 */
package in.redbus.android.mobileRecharge;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class MobileRechargeFragment_MembersInjector implements
    MembersInjector {
  /**
   * The provider is kept rather than a presenter, so get() is called once per injection.
   */
  private final Provider<MobileRechargePresenter> presenterProvider;

  @Override
  public void injectMembers(Object o) {
    Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeFragment_MembersInjector.class, "injectMembers", Object.class);
    // When callSuper() is true, the patch is skipped and the normal body runs.
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{o}).toPatchJoinPoint());
    } else {
      // The cast throws ClassCastException if the object is not a MobileRechargeFragment.
      injectFragment((MobileRechargeFragment) o);
    }
  }

  public MobileRechargeFragment_MembersInjector(
      Provider<MobileRechargePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MobileRechargeFragment> create(
      Provider<MobileRechargePresenter> presenterProvider) {
    // The lookup name "a" is also used by injectFragment, and only the parameter type (Provider
    // here, MobileRechargeFragment there) tells the two apart.
    Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeFragment_MembersInjector.class, "a", Provider.class);
    if (patch != null && !patch.callSuper()) {
      return (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(MobileRechargeFragment_MembersInjector.class).setArguments(new java.lang.Object[]{presenterProvider}).toPatchJoinPoint());
    } else {
      return new MobileRechargeFragment_MembersInjector(presenterProvider);
    }
  }

  public void injectFragment(MobileRechargeFragment instance) {
    Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeFragment_MembersInjector.class, "a", MobileRechargeFragment.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
    } else {
      // The null check comes before the provider is touched, so a null fragment fails without
      // requesting a presenter.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.presenter = presenterProvider.get();

    }
  }
}
