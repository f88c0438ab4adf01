/*
 * Wraps the instance method AppModule.provideRbSessionNetworkManager as a Dagger Factory. The
 * module object passed at construction is kept and called on each get(), so that module method
 * alone decides what each call returns.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.session.RbSessionNetworkManager;

@DaggerGenerated
@SuppressWarnings("deprecation")
public final class AppModule_ProvideRbSessionNetworkManagerFactory implements Factory<RbSessionNetworkManager> {
  public final AppModule module;

  public AppModule_ProvideRbSessionNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RbSessionNetworkManager get() {
    return provideRbSessionNetworkManager(module);
  }

  public static AppModule_ProvideRbSessionNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvideRbSessionNetworkManagerFactory(module);
  }

  /**
   * Takes the module explicitly; a null return from the module method becomes a
   * NullPointerException through checkNotNullFromProvides.
   */
  public static RbSessionNetworkManager provideRbSessionNetworkManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRbSessionNetworkManager());
  }
}
