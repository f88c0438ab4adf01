/*
 * Dagger members injector for UpdateProfilePresenter that sets its userProfileNetworkManager
 * field. The field named presenterProvider supplies UserProfileNetworkManager instances despite
 * its name. injectMembers requests one from it on each call and passes it to
 * injectUserProfileNetworkManager, which assigns the presenter's field directly, so each injection
 * replaces any earlier value. create builds the injector from that provider.
 */
package in.redbus.android.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.login.network.UserProfileNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateProfilePresenter_MembersInjector implements MembersInjector<UpdateProfilePresenter> {
  public final Provider<UserProfileNetworkManager> presenterProvider;

  public UpdateProfilePresenter_MembersInjector(
      Provider<UserProfileNetworkManager> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateProfilePresenter> create(
      Provider<UserProfileNetworkManager> presenterProvider) {
    return new UpdateProfilePresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdateProfilePresenter instance) {
    injectUserProfileNetworkManager(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.login.UpdateProfilePresenter.userProfileNetworkManager")
  public static void injectUserProfileNetworkManager(UpdateProfilePresenter instance,
      UserProfileNetworkManager userProfileNetworkManager) {
    instance.userProfileNetworkManager = userProfileNetworkManager;
  }
}
