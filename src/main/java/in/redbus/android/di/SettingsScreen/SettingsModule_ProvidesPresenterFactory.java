/*
 * Provides the settings screen presenter. Each get() resolves a UserProfileManager from the held
 * provider and passes it to the module's providesPresenter, rejecting a null result. create and
 * the static providesPresenter let a component build the factory, or invoke the module without
 * one.
 */
package in.redbus.android.di.SettingsScreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.Profile.UserProfileManager;
import in.redbus.android.mvp.interfaces.SettingsScreenContract;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsModule_ProvidesPresenterFactory implements Factory<SettingsScreenContract.SettingsScreenPresenter> {
  public final SettingsModule module;

  /**
   * This provider is resolved again on every get(), so presenters share a profile manager only if
   * this binding is scoped.
   */
  public final Provider<UserProfileManager> provider;

  public SettingsModule_ProvidesPresenterFactory(SettingsModule module,
      Provider<UserProfileManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SettingsScreenContract.SettingsScreenPresenter get() {
    // There is no caching here; each call resolves the profile manager and asks the module again.
    return providesPresenter(module, provider.get());
  }

  public static SettingsModule_ProvidesPresenterFactory create(SettingsModule module,
      Provider<UserProfileManager> provider) {
    return new SettingsModule_ProvidesPresenterFactory(module, provider);
  }

  public static SettingsScreenContract.SettingsScreenPresenter providesPresenter(
      SettingsModule instance, UserProfileManager profileManager) {
    // A null presenter from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(profileManager));
  }
}
