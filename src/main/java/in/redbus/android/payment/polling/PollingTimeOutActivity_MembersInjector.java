/*
 * Fills both network manager fields of an existing PollingTimeOutActivity through Dagger's
 * MembersInjector. injectMembers pulls an instance from each provider on every call and hands it
 * to a static setter, which assigns the field directly, so both fields must stay non-private and
 * in this package.
 */
package in.redbus.android.payment.polling;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PollingTimeOutActivity_MembersInjector implements MembersInjector<PollingTimeOutActivity> {
  /**
   * Providers are held instead of the managers, so each injection asks anew; their scope decides
   * whether activities share one manager.
   */
  private final Provider<PollingTimeoutNetworkManager> networkManagerProvider;

  private final Provider<PollingTimeoutNetworkManager2> networkManager2Provider;

  public PollingTimeOutActivity_MembersInjector(
      Provider<PollingTimeoutNetworkManager> networkManagerProvider,
      Provider<PollingTimeoutNetworkManager2> networkManager2Provider) {
    this.networkManagerProvider = networkManagerProvider;
    this.networkManager2Provider = networkManager2Provider;
  }

  public static MembersInjector<PollingTimeOutActivity> create(
      Provider<PollingTimeoutNetworkManager> networkManagerProvider,
      Provider<PollingTimeoutNetworkManager2> networkManager2Provider) {
    return new PollingTimeOutActivity_MembersInjector(networkManagerProvider, networkManager2Provider);
  }

  @Override
  public void injectMembers(PollingTimeOutActivity instance) {
    // Neither setter reads the other field, so the order of these two calls has no effect on the
    // result.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNetworkManager2(instance, networkManager2Provider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.polling.PollingTimeOutActivity.networkManager")
  public static void injectNetworkManager(PollingTimeOutActivity instance,
      PollingTimeoutNetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("in.redbus.android.payment.polling.PollingTimeOutActivity.networkManager2")
  public static void injectNetworkManager2(PollingTimeOutActivity instance,
      PollingTimeoutNetworkManager2 networkManager2) {
    instance.networkManager2 = networkManager2;
  }
}
