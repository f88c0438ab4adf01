/*
 * Hands Dagger the view stored in a LoginModule. get and the static providePhoneNumberLoginView
 * both return that stored view on every call. checkNotNullFromProvides throws NullPointerException
 * when the view is null, so a LoginModule built with a null view fails here, not later.
 */
package in.redbus.auth.login.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.auth.login.PhoneNumberLoginInterface;

@DaggerGenerated
public final class LoginModule_ProvidePhoneNumberLoginViewFactory
    implements Factory<PhoneNumberLoginInterface.View> {
  public final LoginModule module;

  public LoginModule_ProvidePhoneNumberLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public PhoneNumberLoginInterface.View get() {
    return providePhoneNumberLoginView(module);
  }

  public static LoginModule_ProvidePhoneNumberLoginViewFactory create(LoginModule module) {
    return new LoginModule_ProvidePhoneNumberLoginViewFactory(module);
  }

  public static PhoneNumberLoginInterface.View providePhoneNumberLoginView(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberLoginView());
  }
}
