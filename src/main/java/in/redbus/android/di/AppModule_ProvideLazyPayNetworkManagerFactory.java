/*
 * Supplies the LazyPayNetworkManager by calling provideLazyPayNetworkManager on the held AppModule
 * instance. create and get both end in the static method below, and a null manager throws
 * NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideLazyPayNetworkManagerFactory implements Factory<LazyPayNetworkManager> {
  public final AppModule module;

  public AppModule_ProvideLazyPayNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LazyPayNetworkManager get() {
    // No result is cached, so each get asks the module again.
    return provideLazyPayNetworkManager(module);
  }

  public static AppModule_ProvideLazyPayNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvideLazyPayNetworkManagerFactory(module);
  }

  public static LazyPayNetworkManager provideLazyPayNetworkManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLazyPayNetworkManager());
  }
}
