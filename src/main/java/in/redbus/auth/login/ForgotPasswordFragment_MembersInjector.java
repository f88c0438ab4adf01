/*
 * Dagger members injector for ForgotPasswordFragment: create wraps a presenter provider, and
 * injectMembers takes one presenter from it and stores it in the fragment's public presenter field
 * through injectPresenter.
 */
package in.redbus.auth.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger injector that sets the fragment's presenter field.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  // Kept as a provider and asked once per injectMembers call, so each injected fragment gets what
  // the binding supplies at that moment.
  public final Provider<ForgotPasswordInterface.Presenter> presenterProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ForgotPasswordInterface.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ForgotPasswordInterface.Presenter> presenterProvider) {
    return new ForgotPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.auth.login.ForgotPasswordFragment.presenter")
  public static void injectPresenter(ForgotPasswordFragment instance,
      ForgotPasswordInterface.Presenter presenter) {
    instance.presenter = presenter;
  }
}
