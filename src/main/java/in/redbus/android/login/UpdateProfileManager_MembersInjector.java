package in.redbus.android.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.login.UpdateProfileService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateProfileManager_MembersInjector implements MembersInjector<UpdateProfileManager> {
  public final Provider<UpdateProfileService> profileServiceProvider;

  public UpdateProfileManager_MembersInjector(
      Provider<UpdateProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  public static MembersInjector<UpdateProfileManager> create(
      Provider<UpdateProfileService> profileServiceProvider) {
    return new UpdateProfileManager_MembersInjector(profileServiceProvider);
  }

  @Override
  public void injectMembers(UpdateProfileManager instance) {
    // Asks the provider on each call; whether that yields a new service depends on how it is
    // bound.
    injectProfileService(instance, profileServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.login.UpdateProfileManager.profileService")
  public static void injectProfileService(UpdateProfileManager instance,
      UpdateProfileService profileService) {
    // Assigns the field directly, which compiles only while profileService is not private.
    instance.profileService = profileService;
  }
}
