/*
 * Fills PasswordLoginFragment's package-private presenter field from a javax.inject Provider. Each
 * injectMembers call takes one instance from presenterProvider.get() and hands it to the static
 * injectPresenter, which does the assignment. That static method can also be used without an
 * injector instance. create only wraps the provider, and the annotation on injectPresenter records
 * the exact field being filled.
 */
package in.redbus.auth.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordLoginFragment_MembersInjector implements MembersInjector<PasswordLoginFragment> {
  public final Provider<PasswordLoginInterface.Presenter> presenterProvider;

  public PasswordLoginFragment_MembersInjector(
      Provider<PasswordLoginInterface.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordLoginFragment> create(
      Provider<PasswordLoginInterface.Presenter> presenterProvider) {
    return new PasswordLoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordLoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.auth.login.PasswordLoginFragment.presenter")
  public static void injectPresenter(PasswordLoginFragment instance,
      PasswordLoginInterface.Presenter presenter) {
    instance.presenter = presenter;
  }
}
