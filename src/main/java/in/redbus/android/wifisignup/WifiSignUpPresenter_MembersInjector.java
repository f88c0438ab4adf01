/*
 * Fills the loginNetworkManager field of a WifiSignUpPresenter from a provider under Dagger's
 * MembersInjector contract. injectMembers casts the untyped instance and passes it to
 * injectFields, which rejects null, hands the provider to the superclass injector, then assigns
 * this class's own field from the provider.
 */
package in.redbus.android.wifisignup;

import dagger.MembersInjector;

import in.redbus.android.login.SignUpFragmentPresenter_MembersInjector;
import in.redbus.android.login.network.LoginNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class WifiSignUpPresenter_MembersInjector implements MembersInjector {
  /**
   * Each get() result becomes the presenter's loginNetworkManager; the superclass injector
   * receives the provider itself.
   */
  private Provider<LoginNetworkManager> loginNetworkManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter_MembersInjector.class, "injectMembers",
        Object.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
          .toPatchJoinPoint());
      return;
    }
    // Any instance that is not a WifiSignUpPresenter throws ClassCastException here.
    injectFields((WifiSignUpPresenter) instance);
  }

  public void injectFields(WifiSignUpPresenter instance) {
    Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter_MembersInjector.class, "a",
        WifiSignUpPresenter.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
          .toPatchJoinPoint());
      return;
    }
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first, so the subclass field is assigned last.
    SignUpFragmentPresenter_MembersInjector.injectLoginNetworkManager(instance, loginNetworkManagerProvider);
    instance.loginNetworkManager = loginNetworkManagerProvider.get();
  }
}
