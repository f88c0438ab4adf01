/*
 * Lets Dagger obtain a RescheduleNetworkManager from RescheduleModule. get() resolves Retrofit
 * from the held provider and calls the module's providesNetworkManager, which wraps a
 * RescheduleService created from that Retrofit. Because the module builds a new manager on every
 * call, each get() yields a distinct instance.
 */
package in.redbus.android.di.RescheduleCalenderScreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.network.Reschedule.RescheduleNetworkManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class RescheduleModule_ProvidesNetworkManagerFactory implements Factory<RescheduleNetworkManager> {
  public final RescheduleModule module;

  public final Provider<Retrofit> provider;

  public RescheduleModule_ProvidesNetworkManagerFactory(RescheduleModule module,
      Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RescheduleNetworkManager get() {
    // Retrofit is resolved before the module runs, since the module needs it to create the
    // service.
    return providesNetworkManager(module, provider.get());
  }

  public static RescheduleModule_ProvidesNetworkManagerFactory create(RescheduleModule module,
      Provider<Retrofit> provider) {
    return new RescheduleModule_ProvidesNetworkManagerFactory(module, provider);
  }

  public static RescheduleNetworkManager providesNetworkManager(RescheduleModule instance,
      Retrofit retrofit) {
    // A null from the module would become a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkManager(retrofit));
  }
}
