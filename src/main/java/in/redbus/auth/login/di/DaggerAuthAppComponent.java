/*
 * Wires the login objects for Dagger. Each inject method fills the given object's field by calling
 * a factory's static provide method. AuthAppModule supplies the LoginNetworkManager for presenters
 * and view models, and AuthPresenterModule supplies the presenters for fragments. Nothing is
 * cached, so every injection asks the module again. Builder puts in default modules when none are
 * set. plus opens a LoginSubComponentImpl that uses this component's AuthAppModule to inject
 * PhoneNumberLoginPresenter.
 */
package in.redbus.auth.login.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import in.redbus.auth.login.ForgotPasswordFragment;
import in.redbus.auth.login.ForgotPasswordFragment_MembersInjector;
import in.redbus.auth.login.ForgotPasswordPresenter;
import in.redbus.auth.login.ForgotPasswordPresenter_MembersInjector;
import in.redbus.auth.login.LoginActivity;
import in.redbus.auth.login.LoginAsDialog;
import in.redbus.auth.login.LoginFragment;
import in.redbus.auth.login.LoginFragment_MembersInjector;
import in.redbus.auth.login.LoginPresenter;
import in.redbus.auth.login.LoginPresenter_MembersInjector;
import in.redbus.auth.login.ManualOTPPresenter;
import in.redbus.auth.login.ManualOTPPresenter_MembersInjector;
import in.redbus.auth.login.PasswordLoginFragment;
import in.redbus.auth.login.PasswordLoginFragment_MembersInjector;
import in.redbus.auth.login.PasswordLoginPresenter;
import in.redbus.auth.login.PasswordLoginPresenter_MembersInjector;
import in.redbus.auth.login.PhoneNumberLoginPresenter;
import in.redbus.auth.login.PhoneNumberLoginPresenter_MembersInjector;
import in.redbus.auth.login.SignUpFragmentPresenter;
import in.redbus.auth.login.SignUpFragmentPresenter_MembersInjector;
import in.redbus.auth.login.network.LoginNetworkManager;
import in.redbus.auth.login.viewmodel.ContextualLoginViewModel;
import in.redbus.auth.login.viewmodel.ContextualLoginViewModel_MembersInjector;
import in.redbus.auth.login.viewmodel.EnterOtpViewModel;
import in.redbus.auth.login.viewmodel.EnterOtpViewModel_MembersInjector;

@DaggerGenerated
public final class DaggerAuthAppComponent implements AuthAppComponent {
  /**
   * Source of LoginNetworkManager for every presenter and view model injected here, including the
   * one the subcomponent injects.
   */
  public final AuthAppModule appModule;

  /**
   * Source of the presenters injected into LoginFragment, PasswordLoginFragment and
   * ForgotPasswordFragment.
   */
  public final AuthPresenterModule presenterModule;

  /**
   * Points back at this instance; each subcomponent gets it so it can reach appModule.
   */
  public final DaggerAuthAppComponent authAppComponent;

  public DaggerAuthAppComponent(AuthAppModule appModuleParam,
      AuthPresenterModule presenterModuleParam) {
    this.authAppComponent = this;
    this.presenterModule = presenterModuleParam;
    this.appModule = appModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds with default modules, the same as builder().build() with no modules set.
   */
  public static AuthAppComponent create() {
    return new Builder().build();
  }

  @Override
  public LoginSubComponent plus(LoginModule listener) {
    // A null LoginModule throws NullPointerException. Each call returns a new subcomponent bound
    // to this component.
    Preconditions.checkNotNull(listener);
    return new LoginSubComponentImpl(authAppComponent);
  }

  /**
   * The bodies for LoginActivity, LoginNetworkManager and LoginAsDialog are empty, so those
   * objects get nothing from this component.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(PasswordLoginFragment passwordLoginFragment) {
    injectPasswordLoginFragment(passwordLoginFragment);
  }

  @Override
  public void inject(LoginNetworkManager loginNetworkManager) {
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    injectLoginPresenter(loginPresenter);
  }

  @Override
  public void inject(PasswordLoginPresenter passwordLoginPresenter) {
    injectPasswordLoginPresenter(passwordLoginPresenter);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(LoginAsDialog loginAsDialog) {
  }

  @Override
  public void inject(ForgotPasswordPresenter forgotPasswordPresenter) {
    injectForgotPasswordPresenter(forgotPasswordPresenter);
  }

  @Override
  public void inject(SignUpFragmentPresenter signUpFragmentPresenter) {
    injectSignUpFragmentPresenter(signUpFragmentPresenter);
  }

  @Override
  public void inject(ManualOTPPresenter manualOTPPresenter) {
    injectManualOTPPresenter(manualOTPPresenter);
  }

  @Override
  public void inject(ContextualLoginViewModel contextualLoginViewModel) {
    injectContextualLoginViewModel(contextualLoginViewModel);
  }

  @Override
  public void inject(EnterOtpViewModel enterOtpViewModel) {
    injectEnterOtpViewModel(enterOtpViewModel);
  }

  /**
   * Each helper gets a value from the module through the factory's static method, writes it with
   * the matching members-injector setter and returns the instance it was given.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectLoginManager(instance, AuthAppModule_ProvideLoginNetworkModelFactory.provideLoginNetworkModel(appModule));
    return instance;
  }

  private PasswordLoginPresenter injectPasswordLoginPresenter(PasswordLoginPresenter instance) {
    PasswordLoginPresenter_MembersInjector.injectLoginNetworkManager(instance, AuthAppModule_ProvideLoginNetworkModelFactory.provideLoginNetworkModel(appModule));
    return instance;
  }

  /**
   * The fragment helpers take presenters from presenterModule, not appModule.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectLoginPresenter(instance, AuthPresenterModule_ProvideLoginFragmentInterfaceFactory.provideLoginFragmentInterface(presenterModule));
    return instance;
  }

  private PasswordLoginFragment injectPasswordLoginFragment(PasswordLoginFragment instance) {
    PasswordLoginFragment_MembersInjector.injectPresenter(instance, AuthPresenterModule_ProvidePasswordLoginPresenterFactory.providePasswordLoginPresenter(presenterModule));
    return instance;
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectPresenter(instance, AuthPresenterModule_ProvideForgotPasswordPresenterFactory.provideForgotPasswordPresenter(presenterModule));
    return instance;
  }

  private ForgotPasswordPresenter injectForgotPasswordPresenter(
      ForgotPasswordPresenter instance) {
    ForgotPasswordPresenter_MembersInjector.injectLoginNetworkManager(instance, AuthAppModule_ProvideLoginNetworkModelFactory.provideLoginNetworkModel(appModule));
    return instance;
  }

  private SignUpFragmentPresenter injectSignUpFragmentPresenter(
      SignUpFragmentPresenter instance) {
    SignUpFragmentPresenter_MembersInjector.injectLoginNetworkManager(instance, AuthAppModule_ProvideLoginNetworkModelFactory.provideLoginNetworkModel(appModule));
    return instance;
  }

  private ManualOTPPresenter injectManualOTPPresenter(ManualOTPPresenter instance) {
    ManualOTPPresenter_MembersInjector.injectLoginNetworkManager(instance, AuthAppModule_ProvideLoginNetworkModelFactory.provideLoginNetworkModel(appModule));
    return instance;
  }

  /**
   * ContextualLoginViewModel gets the LoginNetworkManager through its injectAuthAPIManager setter.
   */
  private ContextualLoginViewModel injectContextualLoginViewModel(
      ContextualLoginViewModel instance) {
    ContextualLoginViewModel_MembersInjector.injectAuthAPIManager(instance, AuthAppModule_ProvideLoginNetworkModelFactory.provideLoginNetworkModel(appModule));
    return instance;
  }

  private EnterOtpViewModel injectEnterOtpViewModel(EnterOtpViewModel instance) {
    EnterOtpViewModel_MembersInjector.injectLoginNetworkManager(instance, AuthAppModule_ProvideLoginNetworkModelFactory.provideLoginNetworkModel(appModule));
    return instance;
  }

  /**
   * Modules left unset become default instances in build. Passing null to either setter throws at
   * once.
   */
  public static final class Builder {
    public AuthAppModule appModule;

    public AuthPresenterModule presenterModule;

    private Builder() {
    }

    public Builder authAppModule(AuthAppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder authPresenterModule(AuthPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * Each call returns a new component, and every component this builder builds shares the same
     * module objects.
     */
    public AuthAppComponent build() {
      if (appModule == null) {
        this.appModule = new AuthAppModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new AuthPresenterModule();
      }
      return new DaggerAuthAppComponent(appModule, presenterModule);
    }
  }

  /**
   * Injects PhoneNumberLoginPresenter with the parent's appModule, so its LoginNetworkManager
   * comes from the same module as the parent's presenters.
   */
  public static final class LoginSubComponentImpl implements LoginSubComponent {
    public final DaggerAuthAppComponent authAppComponent;

    public LoginSubComponentImpl(DaggerAuthAppComponent authAppComponent) {
      this.authAppComponent = authAppComponent;
    }

    @Override
    public void inject(PhoneNumberLoginPresenter presenter) {
      injectPhoneNumberLoginPresenter(presenter);
    }

    private PhoneNumberLoginPresenter injectPhoneNumberLoginPresenter(
        PhoneNumberLoginPresenter instance) {
      PhoneNumberLoginPresenter_MembersInjector.injectLoginNetworkManager(instance, AuthAppModule_ProvideLoginNetworkModelFactory.provideLoginNetworkModel(authAppComponent.appModule));
      return instance;
    }
  }
}
