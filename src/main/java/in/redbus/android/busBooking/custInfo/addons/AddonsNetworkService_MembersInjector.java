/*
 * Assigns an AddonsService into an AddonsNetworkService's addonsService field for Dagger. create
 * wraps a provider. Each injectMembers call asks that provider for an instance and passes it to
 * the static injectAddonsService, which writes the field.
 */
package in.redbus.android.busBooking.custInfo.addons;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddonsNetworkService_MembersInjector
    implements MembersInjector<AddonsNetworkService> {
  public final Provider<AddonsService> addonsServiceProvider;

  public AddonsNetworkService_MembersInjector(final Provider<AddonsService> addonsServiceProvider) {
    this.addonsServiceProvider = addonsServiceProvider;
  }

  public static MembersInjector<AddonsNetworkService> create(
      final Provider<AddonsService> addonsServiceProvider) {
    return new AddonsNetworkService_MembersInjector(addonsServiceProvider);
  }

  @Override
  public void injectMembers(final AddonsNetworkService instance) {
    // The provider is queried on every call, so whether instances are shared depends on how that
    // provider is scoped.
    injectAddonsService(instance, addonsServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.custInfo.addons.AddonsNetworkService.addonsService")
  public static void injectAddonsService(
      final AddonsNetworkService instance, final AddonsService addonsService) {
    instance.addonsService = addonsService;
  }
}
