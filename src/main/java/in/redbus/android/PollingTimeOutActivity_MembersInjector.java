/*
 * Copies two Provider results into a PollingTimeOutActivity's networkManager and networkManager2
 * fields. The Providers are fixed at construction, either directly or through the static a
 * factory. injectMembers casts its Object argument and hands it to a(PollingTimeOutActivity),
 * which rejects null and calls each provider's get() once per injection. Each of the three methods
 * first asks EvdezoCrashReporter for a patch, and a patch whose callSuper() is false runs in place
 * of the body.
 */
package in.redbus.android;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class PollingTimeOutActivity_MembersInjector implements MembersInjector {
  private final Provider<PollingTimeoutNetworkManager> networkManagerProvider;

  private final Provider<PollingTimeoutNetworkManager2> networkManager2Provider;

  /**
   * These null checks run only when Java assertions are enabled; otherwise a null Provider is
   * stored and fails with NullPointerException at its first get().
   */
  public PollingTimeOutActivity_MembersInjector(Provider<PollingTimeoutNetworkManager> networkManagerProvider, Provider<PollingTimeoutNetworkManager2> networkManager2Provider) {  assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert networkManager2Provider != null;
    this.networkManager2Provider = networkManager2Provider;
  }

  /**
   * Static factory: with no patch, or a patch whose callSuper() is true, it builds a new injector;
   * otherwise the patch's result is returned, with the class object as target since there is no
   * instance.
   */
  public static MembersInjector<PollingTimeOutActivity> a(Provider<PollingTimeoutNetworkManager> networkManagerProvider, Provider<PollingTimeoutNetworkManager2> networkManager2Provider) {
    Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity_MembersInjector.class, "a", new Class[]{Provider.class, Provider.class});
    if (localPatch != null)
      if (localPatch.callSuper()) {
        return new PollingTimeOutActivity_MembersInjector(networkManagerProvider, networkManager2Provider);
      } else {
        return (MembersInjector<PollingTimeOutActivity>)localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch())
                .setMethod(localPatch.getMethodForPatch())
                .setTarget(PollingTimeOutActivity_MembersInjector.class)
                .setArguments(new Object[] { networkManagerProvider, networkManager2Provider })
                .toPatchJoinPoint());
      }
    return new PollingTimeOutActivity_MembersInjector(networkManagerProvider, networkManager2Provider);
  }

  public void injectMembers(Object instance) {
    Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity_MembersInjector.class, "injectMembers", new Class[] { Object.class });
    if (localPatch != null) {
      if (!localPatch.callSuper()) {
        localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch())
                .setMethod(localPatch.getMethodForPatch())
                .setTarget(this)
                .setArguments(new Object[] { instance })
                .toPatchJoinPoint());
      } else {
        a((PollingTimeOutActivity)instance);
      }
    } else {
      a((PollingTimeOutActivity)instance);
    }
  }

  public void a(PollingTimeOutActivity instance) {
    Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity_MembersInjector.class, "a", new Class[]{PollingTimeOutActivity.class});
    if (localPatch != null) {
      if (!localPatch.callSuper()) {
        localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
      } else {

        // A null instance is rejected before either provider is asked for a value, so no field is
        // half-filled.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        } else {
          instance.networkManager = networkManagerProvider.get();
          instance.networkManager2 = networkManager2Provider.get();

        }

      }
    } else {
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      } else {
        // Both providers are asked on every injection; whether they return a fresh or a shared
        // manager is up to the providers.
        instance.networkManager = networkManagerProvider.get();
        instance.networkManager2 = networkManager2Provider.get();
      }
    }
  }

}
