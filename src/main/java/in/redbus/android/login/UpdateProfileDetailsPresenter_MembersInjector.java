/*
 * Fills the manager field of an UpdateProfileDetailsPresenter from a provider of
 * UpdateProfileManager. The constructor and create only store the provider; injectMembers asks it
 * for a manager and hands it to injectManager, which writes the field.
 */
package in.redbus.android.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.login.UpdateProfileManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateProfileDetailsPresenter_MembersInjector implements MembersInjector<UpdateProfileDetailsPresenter> {
  // The provider itself is kept rather than a manager, so each injectMembers call makes its own
  // get() request.
  public final Provider<UpdateProfileManager> managerProvider;

  public UpdateProfileDetailsPresenter_MembersInjector(
      Provider<UpdateProfileManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<UpdateProfileDetailsPresenter> create(
      Provider<UpdateProfileManager> managerProvider) {
    return new UpdateProfileDetailsPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(UpdateProfileDetailsPresenter instance) {
    // Whatever the provider returns, null included, goes straight into the field; no check is made
    // here.
    injectManager(instance, managerProvider.get());
  }

  // The string names the presenter field that injectManager writes.
  @InjectedFieldSignature("in.redbus.android.login.UpdateProfileDetailsPresenter.manager")
  public static void injectManager(UpdateProfileDetailsPresenter instance,
      UpdateProfileManager manager) {
    // Assigns the field directly, which compiles only while manager is not private.
    instance.manager = manager;
  }
}
