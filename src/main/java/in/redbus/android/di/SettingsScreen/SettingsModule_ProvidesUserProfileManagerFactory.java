/*
 * Turns a Retrofit instance into a UserProfileManager through SettingsModule. get() resolves
 * Retrofit from the provider, then delegates to the static helper. The helper calls the module and
 * fails with NullPointerException if the module returns null.
 */
package in.redbus.android.di.SettingsScreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.Profile.UserProfileManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SettingsModule_ProvidesUserProfileManagerFactory implements Factory<UserProfileManager> {
  public final SettingsModule module;

  public final Provider<Retrofit> provider;

  public SettingsModule_ProvidesUserProfileManagerFactory(SettingsModule module,
      Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserProfileManager get() {
    // Because Retrofit is resolved on every call, any scoping lives on the Retrofit binding, not
    // in this factory.
    return providesUserProfileManager(module, provider.get());
  }

  public static SettingsModule_ProvidesUserProfileManagerFactory create(SettingsModule module,
      Provider<Retrofit> provider) {
    return new SettingsModule_ProvidesUserProfileManagerFactory(module, provider);
  }

  public static UserProfileManager providesUserProfileManager(SettingsModule instance,
      Retrofit retrofit) {
    // The null check runs on the module's result, so this method never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providesUserProfileManager(retrofit));
  }
}
