/*
 * Supplies an OpenTktRoutesViewModel with its OpenTktIntroNetworkManager after the view model is
 * built, by copying one value from a provider into the view model's package-visible field.
 */
package in.redbus.android.busBooking.openTicket.educate.viewmodel;

import dagger.MembersInjector;

import in.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroNetworkManager;

import javax.inject.Provider;

public final class OpenTktRoutesViewModel_MembersInjector implements MembersInjector<OpenTktRoutesViewModel> {
  /**
   * Held for the injector's lifetime; get() on it runs only inside injectMembers, not at
   * construction.
   */
  private final Provider<OpenTktIntroNetworkManager> openTktIntroNetworkManagerProvider;

  public OpenTktRoutesViewModel_MembersInjector(
      Provider<OpenTktIntroNetworkManager> openTktIntroNetworkManagerProvider) {
    this.openTktIntroNetworkManagerProvider = openTktIntroNetworkManagerProvider;
  }

  public static MembersInjector<OpenTktRoutesViewModel> create(
      Provider<OpenTktIntroNetworkManager> openTktIntroNetworkManagerProvider) {
    return new OpenTktRoutesViewModel_MembersInjector(openTktIntroNetworkManagerProvider);
  }

  @Override
  public void injectMembers(OpenTktRoutesViewModel instance) {
    injectOpenTktIntroNetworkManager(instance, openTktIntroNetworkManagerProvider.get());
  }

  /**
   * Can be called directly with a manager of the caller's choosing, bypassing the provider
   * entirely.
   */
  public static void injectOpenTktIntroNetworkManager(OpenTktRoutesViewModel instance,
      OpenTktIntroNetworkManager openTktIntroNetworkManager) {
    instance.openTktIntroNetworkManager = openTktIntroNetworkManager;
  }
}
