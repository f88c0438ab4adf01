/*
 * Dagger injector that fills the profileManager field of a CustomerInfoScreenPresenter with an
 * UpdateProfileManager taken from a Provider. injectMembers asks the provider for an instance and
 * passes it to the static injectManager, which writes the field directly.
 */
package in.redbus.android.busBooking.custInfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.login.UpdateProfileManager;

import javax.inject.Provider;

@DaggerGenerated
public final class CustomerInfoScreenPresenter_MembersInjector
    implements MembersInjector<CustomerInfoScreenPresenter> {
  /**
   * Asked for a new value on each injectMembers call. Whether it hands back a shared or a fresh
   * instance depends on how the binding is scoped.
   */
  public final Provider<UpdateProfileManager> managerProvider;

  public CustomerInfoScreenPresenter_MembersInjector(
      Provider<UpdateProfileManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CustomerInfoScreenPresenter> create(
      Provider<UpdateProfileManager> managerProvider) {
    return new CustomerInfoScreenPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(CustomerInfoScreenPresenter instance) {
    // Calls get() once for each injected instance.
    injectManager(instance, managerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.custInfo.CustomerInfoScreenPresenter.manager")
  public static void injectManager(
      CustomerInfoScreenPresenter instance, UpdateProfileManager manager) {
    // Writes the field directly, so profileManager cannot be private in
    // CustomerInfoScreenPresenter.
    instance.profileManager = manager;
  }
}
