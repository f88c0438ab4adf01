/*
 * Dagger-generated injector that fills the referNEarnService field of an existing
 * ReferAndEarnNetworkModel. create wraps a provider in a new injector. injectMembers asks that
 * provider for a service on each call and hands it to the static injectReferNEarnService, which
 * assigns the field directly, so the field must be reachable from this package.
 */
package in.redbus.android.referral;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferAndEarnNetworkModel_MembersInjector implements MembersInjector<ReferAndEarnNetworkModel> {
  private final Provider<ReferNEarnService> referNEarnServiceProvider;

  public ReferAndEarnNetworkModel_MembersInjector(
      Provider<ReferNEarnService> referNEarnServiceProvider) {
    this.referNEarnServiceProvider = referNEarnServiceProvider;
  }

  public static MembersInjector<ReferAndEarnNetworkModel> create(
      Provider<ReferNEarnService> referNEarnServiceProvider) {
    return new ReferAndEarnNetworkModel_MembersInjector(referNEarnServiceProvider);
  }

  @Override
  public void injectMembers(ReferAndEarnNetworkModel instance) {
    injectReferNEarnService(instance, referNEarnServiceProvider.get());
  }

  // Static, so it can set the field when a service is already at hand, without building an
  // injector.
  @InjectedFieldSignature("in.redbus.android.referral.ReferAndEarnNetworkModel.referNEarnService")
  public static void injectReferNEarnService(ReferAndEarnNetworkModel instance,
      ReferNEarnService referNEarnService) {
    instance.referNEarnService = referNEarnService;
  }
}
