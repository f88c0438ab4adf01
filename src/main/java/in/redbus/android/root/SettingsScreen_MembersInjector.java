/*
 * Sets SettingsScreen's presenter and detailResumeSession fields from two providers. Both
 * providers are kept from construction. injectMembers asks each for one instance, presenter first,
 * and hands it to the matching static setter, which simply assigns the field. The static setters
 * can also be used alone when only one field needs a value, leaving the other untouched.
 */
package in.redbus.android.root;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.mvp.interfaces.SettingsScreenContract;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsScreen_MembersInjector implements MembersInjector<SettingsScreen> {
  // get is invoked once per injectMembers call, so a provider that builds new objects gives each
  // injection its own presenter.
  public final Provider<SettingsScreenContract.SettingsScreenPresenter> presenterProvider;

  public final Provider<DetailResumeSession> detailResumeSessionProvider;

  public SettingsScreen_MembersInjector(
      Provider<SettingsScreenContract.SettingsScreenPresenter> presenterProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.detailResumeSessionProvider = detailResumeSessionProvider;
  }

  public static MembersInjector<SettingsScreen> create(
      Provider<SettingsScreenContract.SettingsScreenPresenter> presenterProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    return new SettingsScreen_MembersInjector(presenterProvider, detailResumeSessionProvider);
  }

  @Override
  public void injectMembers(SettingsScreen instance) {
    // Order matters only for failures: a throw from the second provider leaves the presenter
    // already assigned.
    injectPresenter(instance, presenterProvider.get());
    injectDetailResumeSession(instance, detailResumeSessionProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.root.SettingsScreen.presenter")
  public static void injectPresenter(SettingsScreen instance,
      SettingsScreenContract.SettingsScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("in.redbus.android.root.SettingsScreen.detailResumeSession")
  public static void injectDetailResumeSession(SettingsScreen instance,
      DetailResumeSession detailResumeSession) {
    instance.detailResumeSession = detailResumeSession;
  }
}
