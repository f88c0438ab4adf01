/*
 * Fills an AddonsPresenter's addonsNetworkService field for Dagger. create wraps a provider of
 * AddonsNetworkService, and injectMembers draws one instance from it on every call. The static
 * injectAddonsNetworkService only assigns the field, so it can be called directly when an instance
 * is already built.
 */
package in.redbus.android.busBooking.custInfo.addons;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddonsPresenter_MembersInjector implements MembersInjector<AddonsPresenter> {
  public final Provider<AddonsNetworkService> addonsNetworkServiceProvider;

  public AddonsPresenter_MembersInjector(
      final Provider<AddonsNetworkService> addonsNetworkServiceProvider) {
    this.addonsNetworkServiceProvider = addonsNetworkServiceProvider;
  }

  public static MembersInjector<AddonsPresenter> create(
      final Provider<AddonsNetworkService> addonsNetworkServiceProvider) {
    return new AddonsPresenter_MembersInjector(addonsNetworkServiceProvider);
  }

  @Override
  public void injectMembers(final AddonsPresenter instance) {
    injectAddonsNetworkService(instance, addonsNetworkServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.custInfo.addons.AddonsPresenter.addonsNetworkService")
  public static void injectAddonsNetworkService(
      final AddonsPresenter instance, final AddonsNetworkService addonsNetworkService) {
    // This is a direct field write, so the field must stay non-private and in this package for the
    // assignment to compile.
    instance.addonsNetworkService = addonsNetworkService;
  }
}
