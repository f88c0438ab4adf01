/*
 * Completes an OpenTktCustInfoPresenter by setting its openTktCustInfoNetworkManager field; create
 * and the constructor only store the provider, and the field is filled when injectMembers runs.
 */
package in.redbus.android.busBooking.openTicket.purchase.presenter;

import dagger.MembersInjector;

import in.redbus.android.busBooking.openTicket.purchase.model.OpenTktCustInfoNetworkManager;

import javax.inject.Provider;

public final class OpenTktCustInfoPresenter_MembersInjector implements MembersInjector<OpenTktCustInfoPresenter> {
  private final Provider<OpenTktCustInfoNetworkManager> openTktCustInfoNetworkManagerProvider;

  public OpenTktCustInfoPresenter_MembersInjector(
      Provider<OpenTktCustInfoNetworkManager> openTktCustInfoNetworkManagerProvider) {
    this.openTktCustInfoNetworkManagerProvider = openTktCustInfoNetworkManagerProvider;
  }

  public static MembersInjector<OpenTktCustInfoPresenter> create(
      Provider<OpenTktCustInfoNetworkManager> openTktCustInfoNetworkManagerProvider) {
    return new OpenTktCustInfoPresenter_MembersInjector(openTktCustInfoNetworkManagerProvider);
  }

  @Override
  public void injectMembers(OpenTktCustInfoPresenter instance) {
    // Resolves the manager at injection time, so the presenter's field stays unset until this
    // method has been called.
    injectOpenTktCustInfoNetworkManager(instance, openTktCustInfoNetworkManagerProvider.get());
  }

  /**
   * Plain field assignment with no checks, replacing whatever the presenter held before.
   */
  public static void injectOpenTktCustInfoNetworkManager(OpenTktCustInfoPresenter instance,
      OpenTktCustInfoNetworkManager openTktCustInfoNetworkManager) {
    instance.openTktCustInfoNetworkManager = openTktCustInfoNetworkManager;
  }
}
