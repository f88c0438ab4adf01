/*
 * A Dagger MembersInjector that fills the loginManager field of a ReactPhoneNumberLoginPresenter
 * from a Provider of LoginNetworkManager. The static a(Provider) creates the injector.
 * injectMembers(Object) casts its argument and forwards to a(ReactPhoneNumberLoginPresenter),
 * which rejects null and then asks the provider for a value. Each of these three methods can be
 * replaced by an EvdezoCrashReporter Patch whose callSuper() is false.
 */
package in.redbus.android.React.ReactNativeBridge;

import dagger.MembersInjector;

import in.redbus.android.login.network.LoginNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class ReactPhoneNumberLoginPresenter_MembersInjector
  implements MembersInjector {
  /**
   * Queried on every injection, so each presenter gets whatever the provider returns at that
   * moment.
   */
  private final Provider<LoginNetworkManager> loginManagerProvider;

  public ReactPhoneNumberLoginPresenter_MembersInjector(
      Provider<LoginNetworkManager> loginManagerProvider) {
    // A Java assert runs only when assertions are enabled, so with them off a null provider is
    // stored without complaint.
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<ReactPhoneNumberLoginPresenter> a(
      Provider<LoginNetworkManager> loginManagerProvider) {

      Patch patch = EvdezoCrashReporter.getPatch(ReactPhoneNumberLoginPresenter_MembersInjector.class, "a", Provider.class);
      //Apply Patch if Available
      if (patch != null && !patch.callSuper()) {
          // The target is the class object rather than an instance because this method is static.
          return (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(ReactPhoneNumberLoginPresenter_MembersInjector.class)
                  .setArguments(new Object[]{loginManagerProvider})
                  .toPatchJoinPoint());
      }

    return new ReactPhoneNumberLoginPresenter_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {

      Patch patch = EvdezoCrashReporter.getPatch(ReactPhoneNumberLoginPresenter_MembersInjector.class, "injectMembers", Object.class);
      //Apply Patch if Available
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this)
                  .setArguments(new Object[]{instance})
                  .toPatchJoinPoint());
      } else {

          // An argument of another type fails here with ClassCastException before any injection. A
          // null argument passes the cast and is rejected in a(...).
          a((ReactPhoneNumberLoginPresenter) instance);
      }
  }

  public void a(ReactPhoneNumberLoginPresenter instance) {

      Patch patch = EvdezoCrashReporter.getPatch(ReactPhoneNumberLoginPresenter_MembersInjector.class, "a", ReactPhoneNumberLoginPresenter.class);
      //Apply Patch if Available
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch()).setTarget(this)
                  .setArguments(new Object[]{instance})
                  .toPatchJoinPoint());
      } else {
          if (instance == null) {
              throw new NullPointerException("Cannot inject members into a null reference");
          }
          // Writes the field directly, so loginManager must be visible to this class from the same
          // package.
          instance.loginManager = loginManagerProvider.get();
      }
  }
}
