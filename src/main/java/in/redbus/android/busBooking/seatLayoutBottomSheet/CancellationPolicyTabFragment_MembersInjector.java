/*
 * Sets the presenter field of CancellationPolicyTabFragment from a Provider, following Dagger's
 * MembersInjector contract. create wraps a provider in a new injector; injectMembers and
 * injectPresenter then write presenterProvider.get() into the fragment's package-private field.
 * Every method except the constructor first checks EvdezoCrashReporter for a patch that replaces
 * its body.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class CancellationPolicyTabFragment_MembersInjector implements MembersInjector {
  private final Provider<CancellationPolicyInterface.Presenter> presenterProvider;


  @Override
  public void injectMembers(Object obj) {
    // obj is cast without a check, so an object that is not a CancellationPolicyTabFragment throws
    // ClassCastException here.
    Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment_MembersInjector.class, "injectMembers", Object.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{obj}).toPatchJoinPoint());
    } else {
      injectPresenter((CancellationPolicyTabFragment) obj);
    }
  }

  public CancellationPolicyTabFragment_MembersInjector(Provider<CancellationPolicyInterface.Presenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted here
    // and fails later with a NullPointerException at presenterProvider.get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancellationPolicyTabFragment> create(Provider<CancellationPolicyInterface.Presenter> presenterProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment_MembersInjector.class, "a", Provider.class);
    if (patch != null && !patch.callSuper()) {
      return (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CancellationPolicyTabFragment_MembersInjector.class).setArguments(new Object[]{presenterProvider}).toPatchJoinPoint());
    } else {
      return new CancellationPolicyTabFragment_MembersInjector(presenterProvider);
    }
  }

  public void injectPresenter(CancellationPolicyTabFragment cancellationPolicyTabFragment) {
    Patch patch = EvdezoCrashReporter.getPatch(CancellationPolicyTabFragment_MembersInjector.class, "a", CancellationPolicyTabFragment.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{cancellationPolicyTabFragment}).toPatchJoinPoint());
    } else {
      // A null fragment fails here, before the provider is asked for anything.
      if (cancellationPolicyTabFragment == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // The injector must stay in the fragment's package, because presenter has no access
      // modifier.
      cancellationPolicyTabFragment.presenter = (presenterProvider.get());
    }
  }
}
