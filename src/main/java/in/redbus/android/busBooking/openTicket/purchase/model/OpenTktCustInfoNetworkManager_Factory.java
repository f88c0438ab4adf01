/*
 * Creates OpenTktCustInfoNetworkManager instances, each wrapped around an OpenTktCusInfoService
 * obtained from the provider at the moment get() runs.
 */
package in.redbus.android.busBooking.openTicket.purchase.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenTktCustInfoNetworkManager_Factory implements Factory<OpenTktCustInfoNetworkManager> {
  private final Provider<OpenTktCusInfoService> openTktCustInfoServiceProvider;

  public OpenTktCustInfoNetworkManager_Factory(
      Provider<OpenTktCusInfoService> openTktCustInfoServiceProvider) {
    this.openTktCustInfoServiceProvider = openTktCustInfoServiceProvider;
  }

  /**
   * No instance is reused here: two get() calls produce two separate managers.
   */
  @Override
  public OpenTktCustInfoNetworkManager get() {
    return newInstance(openTktCustInfoServiceProvider.get());
  }

  public static OpenTktCustInfoNetworkManager_Factory create(
      Provider<OpenTktCusInfoService> openTktCustInfoServiceProvider) {
    return new OpenTktCustInfoNetworkManager_Factory(openTktCustInfoServiceProvider);
  }

  /**
   * Direct construction path used by get(); it takes a service that is already resolved, so no
   * provider is involved.
   */
  public static OpenTktCustInfoNetworkManager newInstance(
      OpenTktCusInfoService openTktCustInfoService) {
    return new OpenTktCustInfoNetworkManager(openTktCustInfoService);
  }
}
