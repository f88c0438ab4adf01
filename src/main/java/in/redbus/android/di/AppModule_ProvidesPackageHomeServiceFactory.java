/*
 * Supplies PackageHomeService to Dagger by calling the no-argument providesPackageHomeService on a
 * stored AppModule, rejecting a null result.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.home.packageHomeDetails.PackageHomeService;

@DaggerGenerated
public final class AppModule_ProvidesPackageHomeServiceFactory
    implements Factory<PackageHomeService> {
  public final AppModule module;

  public AppModule_ProvidesPackageHomeServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PackageHomeService get() {
    // No other binding is needed, so this can be resolved before the network-service factory that
    // depends on PackageHomeService.
    return providesPackageHomeService(module);
  }

  public static AppModule_ProvidesPackageHomeServiceFactory create(AppModule module) {
    return new AppModule_ProvidesPackageHomeServiceFactory(module);
  }

  public static PackageHomeService providesPackageHomeService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPackageHomeService());
  }
}
