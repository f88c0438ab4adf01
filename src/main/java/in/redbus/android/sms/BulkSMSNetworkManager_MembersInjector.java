/*
 * Supplies the bulkSMSService field of a BulkSMSNetworkManager through Dagger's MembersInjector
 * contract. The BulkSMSService provider passed to create is held. Each injectMembers call fetches
 * one instance from it and hands it to the static setter, which assigns the field directly.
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
public final class BulkSMSNetworkManager_MembersInjector implements MembersInjector<BulkSMSNetworkManager> {
  public final Provider<BulkSMSService> bulkSMSServiceProvider;

  public BulkSMSNetworkManager_MembersInjector(Provider<BulkSMSService> bulkSMSServiceProvider) {
    this.bulkSMSServiceProvider = bulkSMSServiceProvider;
  }

  public static MembersInjector<BulkSMSNetworkManager> create(
      Provider<BulkSMSService> bulkSMSServiceProvider) {
    return new BulkSMSNetworkManager_MembersInjector(bulkSMSServiceProvider);
  }

  @Override
  public void injectMembers(BulkSMSNetworkManager instance) {
    // BulkSMSNetworkManager needs this field set before sendBulkSMS, which uses it directly.
    injectBulkSMSService(instance, bulkSMSServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.sms.BulkSMSNetworkManager.bulkSMSService")
  public static void injectBulkSMSService(BulkSMSNetworkManager instance,
      BulkSMSService bulkSMSService) {
    instance.bulkSMSService = bulkSMSService;
  }
}
