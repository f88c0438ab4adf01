/*
 * Injects an OpenTktIntroNetworkManager into an existing OpenTktIntroPresenter: injectMembers asks
 * the stored provider for a manager and hands it to the static setter, which writes the
 * presenter's field.
 */
package in.redbus.android.busBooking.openTicket.educate.presenter;

import dagger.MembersInjector;

import in.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroNetworkManager;

import javax.inject.Provider;

public final class OpenTktIntroPresenter_MembersInjector implements MembersInjector<OpenTktIntroPresenter> {
  private final Provider<OpenTktIntroNetworkManager> openTktIntroNetworkManagerProvider;

  public OpenTktIntroPresenter_MembersInjector(
      Provider<OpenTktIntroNetworkManager> openTktIntroNetworkManagerProvider) {
    this.openTktIntroNetworkManagerProvider = openTktIntroNetworkManagerProvider;
  }

  public static MembersInjector<OpenTktIntroPresenter> create(
      Provider<OpenTktIntroNetworkManager> openTktIntroNetworkManagerProvider) {
    return new OpenTktIntroPresenter_MembersInjector(openTktIntroNetworkManagerProvider);
  }

  @Override
  public void injectMembers(OpenTktIntroPresenter instance) {
    // The provider is read on each call, so injecting the same presenter twice may assign a
    // different manager the second time.
    injectOpenTktIntroNetworkManager(instance, openTktIntroNetworkManagerProvider.get());
  }

  public static void injectOpenTktIntroNetworkManager(OpenTktIntroPresenter instance,
      OpenTktIntroNetworkManager openTktIntroNetworkManager) {
    // Overwrites the field unconditionally, with null as well if that is what was passed.
    instance.openTktIntroNetworkManager = openTktIntroNetworkManager;
  }
}
