/*
 * Builds OpenTktIntroNetworkManager objects by pulling an OpenTktIntroRemoteService from a
 * provider and passing it to the manager's constructor.
 */
package in.redbus.android.busBooking.openTicket.educate.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenTktIntroNetworkManager_Factory implements Factory<OpenTktIntroNetworkManager> {
  private final Provider<OpenTktIntroRemoteService> openTktIntroServiceProvider;

  public OpenTktIntroNetworkManager_Factory(
      Provider<OpenTktIntroRemoteService> openTktIntroServiceProvider) {
    this.openTktIntroServiceProvider = openTktIntroServiceProvider;
  }

  /**
   * Constructs a new manager on every call; this class keeps no cached instance, only the
   * provider.
   */
  @Override
  public OpenTktIntroNetworkManager get() {
    return newInstance(openTktIntroServiceProvider.get());
  }

  public static OpenTktIntroNetworkManager_Factory create(
      Provider<OpenTktIntroRemoteService> openTktIntroServiceProvider) {
    return new OpenTktIntroNetworkManager_Factory(openTktIntroServiceProvider);
  }

  /**
   * Lets callers that already hold a service build a manager without going through a provider.
   */
  public static OpenTktIntroNetworkManager newInstance(OpenTktIntroRemoteService openTktIntroService) {
    return new OpenTktIntroNetworkManager(openTktIntroService);
  }
}
