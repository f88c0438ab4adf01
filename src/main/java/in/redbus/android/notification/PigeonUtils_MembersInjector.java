/*
 * Dagger members injector for PigeonUtils. injectMembers takes a NotificationNetworkService from
 * the provider on each call and writes it straight into the networkService field, which therefore
 * cannot be private. The static injectNotificationNetworkService lets a component set the field
 * without building this injector.
 */
package in.redbus.android.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PigeonUtils_MembersInjector implements MembersInjector<PigeonUtils> {
  public final Provider<NotificationNetworkService> networkServiceProvider;

  public PigeonUtils_MembersInjector(Provider<NotificationNetworkService> networkServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
  }

  public static MembersInjector<PigeonUtils> create(Provider<NotificationNetworkService> networkServiceProvider) {
    return new PigeonUtils_MembersInjector(networkServiceProvider);
  }

  @Override
  public void injectMembers(PigeonUtils instance) {
    injectNotificationNetworkService(instance, networkServiceProvider.get());
  }

  // The annotation records which field this method writes.
  @InjectedFieldSignature("in.redbus.android.notification.PigeonUtils.networkService")
  public static void injectNotificationNetworkService(PigeonUtils instance, NotificationNetworkService networkService) {
    instance.networkService = networkService;
  }
}
