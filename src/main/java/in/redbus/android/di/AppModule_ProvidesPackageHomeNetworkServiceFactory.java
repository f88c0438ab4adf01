/*
 * Supplies PackageHomeNetworkService to Dagger by having an AppModule wrap a PackageHomeService
 * drawn from a Provider. PackageHomeService is the type
 * AppModule_ProvidesPackageHomeServiceFactory yields, so the component can chain that factory into
 * this one; the two types live in different packages, cityBpDpSearch and home.packageHomeDetails.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.cityBpDpSearch.PackageHomeNetworkService;
import in.redbus.android.busBooking.home.packageHomeDetails.PackageHomeService;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidesPackageHomeNetworkServiceFactory
    implements Factory<PackageHomeNetworkService> {
  public final AppModule module;

  public final Provider<PackageHomeService> packageHomeServiceProvider;

  public AppModule_ProvidesPackageHomeNetworkServiceFactory(
      AppModule module, Provider<PackageHomeService> packageHomeServiceProvider) {
    this.module = module;
    this.packageHomeServiceProvider = packageHomeServiceProvider;
  }

  @Override
  public PackageHomeNetworkService get() {
    // The PackageHomeService is resolved per call, so this factory never keeps one.
    return providesPackageHomeNetworkService(module, packageHomeServiceProvider.get());
  }

  public static AppModule_ProvidesPackageHomeNetworkServiceFactory create(
      AppModule module, Provider<PackageHomeService> packageHomeServiceProvider) {
    return new AppModule_ProvidesPackageHomeNetworkServiceFactory(module, packageHomeServiceProvider);
  }

  public static PackageHomeNetworkService providesPackageHomeNetworkService(
      AppModule instance, PackageHomeService packageHomeService) {
    // A null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPackageHomeNetworkService(packageHomeService));
  }
}
