/*
 * Sets the networkManager field of a RechargePaymentFragment from a Provider of
 * MobileRechargeNetworkManager, as a Dagger MembersInjector. create wraps a provider in a new
 * injector, injectMembers forwards to injectFragment, and injectFragment does the null check and
 * the assignment. Each method first asks EvdezoCrashReporter for a Patch and, when one is found
 * whose callSuper() is false, runs patch.apply instead of its own body.
 */
package in.redbus.android.mobileRecharge.payment;

import dagger.MembersInjector;

import in.redbus.android.mobileRecharge.network.MobileRechargeNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class RechargePaymentFragment_MembersInjector implements MembersInjector<RechargePaymentFragment> {
  /**
   * Queried once per injection, so each fragment gets whatever get() returns at that moment;
   * whether that is a shared instance depends on the provider.
   */
  private final Provider<MobileRechargeNetworkManager> networkManagerProvider;

  public RechargePaymentFragment_MembersInjector(
          Provider<MobileRechargeNetworkManager> networkManagerProvider) {
    // The assert only checks when Java assertions are enabled. Otherwise a null provider is stored
    // and the failure shows up later, at get().
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<RechargePaymentFragment> create(
          Provider<MobileRechargeNetworkManager> networkManagerProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment_MembersInjector.class, "a", Provider.class);
    MembersInjector injector;
    if(patch != null && !patch.callSuper()) {
      Object[] arguments = new Object[]{networkManagerProvider};
      // Being static, create passes the class object as the join point target instead of an
      // instance.
      PatchJoinPoint patchJoinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RechargePaymentFragment_MembersInjector.class).setArguments(arguments).toPatchJoinPoint();
      injector = (MembersInjector)patch.apply(patchJoinPoint);
    } else {
      injector = new RechargePaymentFragment_MembersInjector(networkManagerProvider);
    }

    return injector;
  }

  public void injectMembers(RechargePaymentFragment instance) {
    // The patch is keyed with Object as the parameter type, matching the erased signature of
    // MembersInjector.injectMembers.
    Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment_MembersInjector.class, "injectMembers", Object.class);
    if(patch != null && !patch.callSuper()) {
      Object[] arguments = new Object[]{instance};
      PatchJoinPoint patchJoinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arguments).toPatchJoinPoint();
      patch.apply(patchJoinPoint);
    } else {
       this.injectFragment(instance);
    }
  }

  public void injectFragment(RechargePaymentFragment instance) {
    Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment_MembersInjector.class, "a", RechargePaymentFragment.class);
    if(patch != null && !patch.callSuper()) {
      Object[] arguments = new Object[]{instance};
      PatchJoinPoint patchJoinPoint = (new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arguments).toPatchJoinPoint();
       patch.apply(patchJoinPoint);
    } else {
      // A null fragment is rejected with an explicit NullPointerException before the provider is
      // touched.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      } else {
        instance.networkManager = this.networkManagerProvider.get();
      }
    }
  }
}
