/*
 * Dagger members injector that fills the sessionNetworkManager field of a
 * BusResumeSessionController from a provider. The constructor or create stores the provider. Each
 * injectMembers call asks the provider for one instance and passes it to the static setter, which
 * writes the field directly, so that field has to stay reachable from this package.
 */
package in.redbus.android.busBooking.resume;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.session.RbSessionNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class BusResumeSessionController_MembersInjector implements MembersInjector<BusResumeSessionController> {
  public final Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider;

  public BusResumeSessionController_MembersInjector(
      Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider) {
    this.rbSessionNetworkManagerProvider = rbSessionNetworkManagerProvider;
  }

  public static MembersInjector<BusResumeSessionController> create(
      Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider) {
    return new BusResumeSessionController_MembersInjector(rbSessionNetworkManagerProvider);
  }

  @Override
  public void injectMembers(BusResumeSessionController instance) {
    // A fresh get() happens on each injection, so whether instances are shared depends on the
    // provider's scope.
    injectRbSessionNetworkManager(instance, rbSessionNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.resume.BusResumeSessionController.sessionNetworkManager")
  public static void injectRbSessionNetworkManager(BusResumeSessionController instance,
      RbSessionNetworkManager rbSessionNetworkManager) {
    instance.sessionNetworkManager = rbSessionNetworkManager;
  }
}
