/*
 * Supplies a ResendEmailAndSmsNetworkManager by calling providesResendEmailAndSmsNetworkManager on
 * the held AppModule instance. It takes no other inputs. A null manager throws
 * NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.mvp.Interactor.ResendEmailAndSmsNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidesResendEmailAndSmsNetworkManagerFactory implements Factory<ResendEmailAndSmsNetworkManager> {
  public final AppModule module;

  public AppModule_ProvidesResendEmailAndSmsNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ResendEmailAndSmsNetworkManager get() {
    // Each get repeats the module call, and no instance is kept between calls.
    return providesResendEmailAndSmsNetworkManager(module);
  }

  public static AppModule_ProvidesResendEmailAndSmsNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvidesResendEmailAndSmsNetworkManagerFactory(module);
  }

  public static ResendEmailAndSmsNetworkManager providesResendEmailAndSmsNetworkManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesResendEmailAndSmsNetworkManager());
  }
}
