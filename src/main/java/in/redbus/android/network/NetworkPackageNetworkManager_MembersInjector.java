/*
 * Sets the two injected fields of NetworkPackageNetworkManager, networkPackageApiService and
 * rpoolReferalService, from the providers passed to create. injectMembers takes one value from
 * each provider and assigns them in that order through the static helpers. Those helpers write the
 * fields directly, so both fields must stay visible within the package. The providers are queried
 * again on each injection, so whether instances share services depends on how the providers are
 * scoped.
 */
package in.redbus.android.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkPackageNetworkManager_MembersInjector implements MembersInjector<NetworkPackageNetworkManager> {
  public final Provider<NetworkPackageApiService> networkPackageApiServiceProvider;

  public final Provider<RpoolReferalService> rpoolReferalServiceProvider;

  public NetworkPackageNetworkManager_MembersInjector(
      Provider<NetworkPackageApiService> networkPackageApiServiceProvider,
      Provider<RpoolReferalService> rpoolReferalServiceProvider) {
    this.networkPackageApiServiceProvider = networkPackageApiServiceProvider;
    this.rpoolReferalServiceProvider = rpoolReferalServiceProvider;
  }

  public static MembersInjector<NetworkPackageNetworkManager> create(
      Provider<NetworkPackageApiService> networkPackageApiServiceProvider,
      Provider<RpoolReferalService> rpoolReferalServiceProvider) {
    return new NetworkPackageNetworkManager_MembersInjector(networkPackageApiServiceProvider, rpoolReferalServiceProvider);
  }

  @Override
  public void injectMembers(NetworkPackageNetworkManager instance) {
    // The API service is set before the referral service; if the first provider throws, the second
    // field is never assigned.
    injectNetworkPackageApiService(instance, networkPackageApiServiceProvider.get());
    injectRpoolReferalService(instance, rpoolReferalServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.network.NetworkPackageNetworkManager.networkPackageApiService")
  public static void injectNetworkPackageApiService(NetworkPackageNetworkManager instance,
      NetworkPackageApiService networkPackageApiService) {
    instance.networkPackageApiService = networkPackageApiService;
  }

  // The annotation string names the target field exactly, so it must follow any rename of
  // rpoolReferalService.
  @InjectedFieldSignature("in.redbus.android.network.NetworkPackageNetworkManager.rpoolReferalService")
  public static void injectRpoolReferalService(NetworkPackageNetworkManager instance,
      RpoolReferalService rpoolReferalService) {
    instance.rpoolReferalService = rpoolReferalService;
  }
}
