/*
 * Supplies AddonsService to Dagger by calling the no-argument providesAddonService on a stored
 * AppModule, with a null check on the result.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.custInfo.addons.AddonsService;

@DaggerGenerated
public final class AppModule_ProvidesAddonServiceFactory implements Factory<AddonsService> {
  public final AppModule module;

  public AppModule_ProvidesAddonServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AddonsService get() {
    // Needs no other dependency, so it can be resolved before any factory that consumes an
    // AddonsService.
    return providesAddonService(module);
  }

  public static AppModule_ProvidesAddonServiceFactory create(AppModule module) {
    return new AppModule_ProvidesAddonServiceFactory(module);
  }

  public static AddonsService providesAddonService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAddonService());
  }
}
