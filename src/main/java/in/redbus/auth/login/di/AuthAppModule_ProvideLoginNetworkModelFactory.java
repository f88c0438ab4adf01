/*
 * Supplies AuthAppModule's LoginNetworkManager. get and the static provideLoginNetworkModel both
 * call the module's method every time, and nothing here caches the result.
 * checkNotNullFromProvides throws if the module returns null. DaggerAuthAppComponent calls the
 * static method directly and never builds this factory.
 */
package in.redbus.auth.login.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.auth.login.network.LoginNetworkManager;

@DaggerGenerated
public final class AuthAppModule_ProvideLoginNetworkModelFactory
    implements Factory<LoginNetworkManager> {
  public final AuthAppModule module;

  public AuthAppModule_ProvideLoginNetworkModelFactory(AuthAppModule module) {
    this.module = module;
  }

  @Override
  public LoginNetworkManager get() {
    return provideLoginNetworkModel(module);
  }

  public static AuthAppModule_ProvideLoginNetworkModelFactory create(AuthAppModule module) {
    return new AuthAppModule_ProvideLoginNetworkModelFactory(module);
  }

  public static LoginNetworkManager provideLoginNetworkModel(AuthAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginNetworkModel());
  }
}
