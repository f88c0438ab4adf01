/*
 * Fills ProfileFragmentPresenter's injected field from a provider. The constructor or create takes
 * the provider, injectMembers asks it for a manager on each call and passes that to the static
 * injector, which writes the package-private field directly.
 */
package in.redbus.android.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.login.network.UserProfileNetworkManager;

import javax.inject.Provider;

/**
 * Dagger members injector for ProfileFragmentPresenter that fills its userProfileNetworkManager
 * field.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileFragmentPresenter_MembersInjector implements MembersInjector<ProfileFragmentPresenter> {
  public final Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider;

  public ProfileFragmentPresenter_MembersInjector(
      Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider) {
    this.userProfileNetworkManagerProvider = userProfileNetworkManagerProvider;
  }

  public static MembersInjector<ProfileFragmentPresenter> create(
      Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider) {
    return new ProfileFragmentPresenter_MembersInjector(userProfileNetworkManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentPresenter instance) {
    // Whether each call yields a new manager depends on how the provider is bound.
    injectUserProfileNetworkManager(instance, userProfileNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.login.ProfileFragmentPresenter.userProfileNetworkManager")
  public static void injectUserProfileNetworkManager(ProfileFragmentPresenter instance,
      UserProfileNetworkManager userProfileNetworkManager) {
    // Direct assignment works only while the field is not private.
    instance.userProfileNetworkManager = userProfileNetworkManager;
  }
}
