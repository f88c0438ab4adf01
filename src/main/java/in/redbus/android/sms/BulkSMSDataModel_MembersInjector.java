/*
 * Injects the networkManager field of a BulkSMSDataModel following Dagger's MembersInjector
 * contract. The BulkSMSNetworkManager provider given to create is kept, and injectMembers passes
 * one instance from it to the static setter, which assigns the field directly.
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
public final class BulkSMSDataModel_MembersInjector implements MembersInjector<BulkSMSDataModel> {
  public final Provider<BulkSMSNetworkManager> networkManagerProvider;

  public BulkSMSDataModel_MembersInjector(Provider<BulkSMSNetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<BulkSMSDataModel> create(
      Provider<BulkSMSNetworkManager> networkManagerProvider) {
    return new BulkSMSDataModel_MembersInjector(networkManagerProvider);
  }

  @Override
  public void injectMembers(BulkSMSDataModel instance) {
    // Whether this returns a new instance or a shared one depends on the provider's binding.
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.sms.BulkSMSDataModel.networkManager")
  public static void injectNetworkManager(BulkSMSDataModel instance,
      BulkSMSNetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
