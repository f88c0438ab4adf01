/*
 * A Dagger Factory that returns a VelreNiaNetworkManager from AppModule's provider on every get(),
 * keeping only the module reference.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.confirmation_screen.service.VelreNiaNetworkManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideVelreNiaNetworkManagerFactory implements Factory<VelreNiaNetworkManager> {
  public final AppModule module;

  public AppModule_ProvideVelreNiaNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VelreNiaNetworkManager get() {
    return provideVelreNiaNetworkManager(module);
  }

  public static AppModule_ProvideVelreNiaNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvideVelreNiaNetworkManagerFactory(module);
  }

  // A static route to the provider; a null returned by the module method causes an exception
  // instead of an injected null.
  public static VelreNiaNetworkManager provideVelreNiaNetworkManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVelreNiaNetworkManager());
  }
}
