/*
 * Fills the loginNetworkManager field of an OnBoardingFragment from a Dagger Provider. create
 * builds an injector around the provider, and injectMembers casts its argument and hands it to
 * injectFragment, which makes the assignment. Each injection asks the provider again, so whether
 * fragments share one manager depends on how the provider is bound.
 */
package in.redbus.android.root;

import dagger.MembersInjector;

import in.redbus.android.login.network.LoginNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class OnBoardingFragment_MembersInjector implements MembersInjector {
  /**
   * Held for the injector's lifetime; get() is called once per injection.
   */
  private final Provider<LoginNetworkManager> loginNetworkManagerProvider;

  public OnBoardingFragment_MembersInjector(Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    // This check runs only when Java assertions are enabled.
    assert loginNetworkManagerProvider != null;
    this.loginNetworkManagerProvider = loginNetworkManagerProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(Provider<LoginNetworkManager> loginNetworkManagerProvider) {
      // A Evdezo patch, when present, replaces this method's body
      Patch patch = EvdezoCrashReporter.getPatch(OnBoardingFragment_MembersInjector.class, "a", Provider.class);
      // The key "a" with Provider as the parameter type keeps this lookup apart from
      // injectFragment's, which uses "a" with OnBoardingFragment.
      if (patch != null && !patch.callSuper()) {
          return (MembersInjector<OnBoardingFragment>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(OnBoardingFragment_MembersInjector.class)
          .setArguments(new Object[]{loginNetworkManagerProvider})
          .toPatchJoinPoint()); 
      }
      return new OnBoardingFragment_MembersInjector(loginNetworkManagerProvider);
  }

  public void injectFragment(OnBoardingFragment instance) {
      Patch patch = EvdezoCrashReporter.getPatch(OnBoardingFragment_MembersInjector.class, "a", OnBoardingFragment.class);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[]{instance})
          .toPatchJoinPoint()); 
          return;
      }
    // A null fragment gets a NullPointerException with an explicit message instead of failing at
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginNetworkManager = loginNetworkManagerProvider.get();
  }

  @Override
  public void injectMembers(Object objectFragment) {
      Patch patch = EvdezoCrashReporter.getPatch(OnBoardingFragment_MembersInjector.class, "injectMembers", Object.class);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[]{objectFragment})
          .toPatchJoinPoint()); 
          return;
      }
    // An argument that is not an OnBoardingFragment throws ClassCastException here; null passes
    // the cast and is rejected in injectFragment.
    injectFragment((OnBoardingFragment) objectFragment);
  }
}
