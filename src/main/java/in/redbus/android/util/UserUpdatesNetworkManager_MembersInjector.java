/*
 * Sets the injected field of UserUpdatesNetworkManager from a Provider. Each injectMembers call
 * asks the provider for a UserProfileNetworkManager and writes it straight into the field.
 */
package in.redbus.android.util;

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
public final class UserUpdatesNetworkManager_MembersInjector implements MembersInjector<UserUpdatesNetworkManager> {
  // Asked for a value on each injectMembers call.
  public final Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider;

  public UserUpdatesNetworkManager_MembersInjector(Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider) {
    this.userProfileNetworkManagerProvider = userProfileNetworkManagerProvider;
  }

  public static MembersInjector<UserUpdatesNetworkManager> create(Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider) {
    return new UserUpdatesNetworkManager_MembersInjector(userProfileNetworkManagerProvider);
  }

  @Override
  public void injectMembers(UserUpdatesNetworkManager instance) {
    injectUserProfileNetworkManager(instance, userProfileNetworkManagerProvider.get());
  }

  // Static, so it can be called without an injector instance. It assigns the field directly, which
  // needs the field to be visible from this package.
  @InjectedFieldSignature("in.redbus.android.util.UserUpdatesNetworkManager.userProfileNetworkManager")
  public static void injectUserProfileNetworkManager(UserUpdatesNetworkManager instance, UserProfileNetworkManager userProfileNetworkManager) {
    instance.userProfileNetworkManager = userProfileNetworkManager;
  }
}
