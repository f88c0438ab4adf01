/*
 * Supplies AddonsNetworkService to Dagger by asking an AppModule to wrap an AddonsService drawn
 * from a Provider. The AddonsService type consumed here is the one
 * AppModule_ProvidesAddonServiceFactory produces, so the component can chain the two.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.custInfo.addons.AddonsNetworkService;
import in.redbus.android.busBooking.custInfo.addons.AddonsService;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidesAddonNetworkServiceFactory
    implements Factory<AddonsNetworkService> {
  public final AppModule module;

  /**
   * Resolved lazily inside get(), not when the factory is built.
   */
  public final Provider<AddonsService> addonsServiceProvider;

  public AppModule_ProvidesAddonNetworkServiceFactory(
      AppModule module, Provider<AddonsService> addonsServiceProvider) {
    this.module = module;
    this.addonsServiceProvider = addonsServiceProvider;
  }

  @Override
  public AddonsNetworkService get() {
    // The AddonsService is obtained first; if that throws, no network service is created.
    return providesAddonNetworkService(module, addonsServiceProvider.get());
  }

  public static AppModule_ProvidesAddonNetworkServiceFactory create(
      AppModule module, Provider<AddonsService> addonsServiceProvider) {
    return new AppModule_ProvidesAddonNetworkServiceFactory(module, addonsServiceProvider);
  }

  public static AddonsNetworkService providesAddonNetworkService(
      AppModule instance, AddonsService addonsService) {
    // Throws NullPointerException if providesAddonNetworkService returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAddonNetworkService(addonsService));
  }
}
