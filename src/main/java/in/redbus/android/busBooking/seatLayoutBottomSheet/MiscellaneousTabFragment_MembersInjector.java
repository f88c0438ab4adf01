/*
 * A Dagger members injector that fills the presenter field of MiscellaneousTabFragment from a
 * Provider. create wraps a provider in a new injector, injectMembers casts its argument and
 * forwards it to injectFragment, and injectFragment does the assignment. Every method except the
 * constructor first hands control to a patch from EvdezoCrashReporter when one comes back with
 * callSuper() false.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class MiscellaneousTabFragment_MembersInjector implements MembersInjector {
  /**
   * get() is called on every injection, so whether fragments share a presenter depends on how this
   * provider is bound.
   */
  private final Provider<MiscellaneousTabFragmentPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment_MembersInjector.class, "injectMembers", Object.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { instance }).toPatchJoinPoint());
      return;
    }
    // An argument that is not a MiscellaneousTabFragment fails here with a ClassCastException.
    injectFragment((MiscellaneousTabFragment) instance);
  }

  public MiscellaneousTabFragment_MembersInjector(Provider<MiscellaneousTabFragmentPresenter> paramProvider) {
    // This null check only runs when Java assertions are enabled.
    assert paramProvider != null;
    this.presenterProvider = paramProvider;
  }

  public static MembersInjector<MiscellaneousTabFragment> create(Provider<MiscellaneousTabFragmentPresenter> provider) {
    Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment_MembersInjector.class, "a", new Class[] { Provider.class });
    // The method is static, so the patch join point targets the class object instead of an
    // instance.
    if (patch != null && !patch.callSuper())
      return (MembersInjector<MiscellaneousTabFragment>)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(MiscellaneousTabFragment_MembersInjector.class).setArguments(new Object[] { provider }).toPatchJoinPoint()); 
    return new MiscellaneousTabFragment_MembersInjector(provider);
  }

  public void injectFragment(MiscellaneousTabFragment instance) {
    Patch patch = EvdezoCrashReporter.getPatch(MiscellaneousTabFragment_MembersInjector.class, "a", new Class[] { MiscellaneousTabFragment.class });
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { instance }).toPatchJoinPoint());
      return;
    }
    // A null fragment is rejected with an explicit NullPointerException before any provider call.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Direct assignment works because presenter is package-private and this injector is in the
    // same package.
    instance.presenter = this.presenterProvider.get();
  }
}
