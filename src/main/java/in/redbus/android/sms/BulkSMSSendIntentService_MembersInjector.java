/*
 * Injects the networkManager field of BulkSMSSendIntentService using a held BulkSMSNetworkManager
 * provider. injectMembers takes one instance from the provider and gives it to the static setter,
 * which writes the field. Each injected service therefore keeps the manager the provider returned
 * at that moment.
 */
package in.redbus.android.sms;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BulkSMSSendIntentService_MembersInjector implements MembersInjector<BulkSMSSendIntentService> {
  public final Provider<BulkSMSNetworkManager> networkManagerProvider;

  public BulkSMSSendIntentService_MembersInjector(
      Provider<BulkSMSNetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<BulkSMSSendIntentService> create(
      Provider<BulkSMSNetworkManager> networkManagerProvider) {
    return new BulkSMSSendIntentService_MembersInjector(networkManagerProvider);
  }

  @Override
  public void injectMembers(BulkSMSSendIntentService instance) {
    // The same provider type feeds BulkSMSDataModel's injector, so both can share one manager if
    // it is bound as a singleton.
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.sms.BulkSMSSendIntentService.networkManager")
  public static void injectNetworkManager(BulkSMSSendIntentService instance,
      BulkSMSNetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
