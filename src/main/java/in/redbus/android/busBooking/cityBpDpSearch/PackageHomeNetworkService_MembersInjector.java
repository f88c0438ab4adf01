/*
 * Fills PackageHomeNetworkService's package-private packageHomeService field from a Provider.
 * injectMembers takes one instance per call and assigns it through the static
 * injectPackageHomeService, which can also be used directly with a ready instance. create is a
 * static factory that matches the constructor. The field may already hold the service passed to
 * PackageHomeNetworkService's constructor, and injection overwrites it.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.home.packageHomeDetails.PackageHomeService;

import javax.inject.Provider;

@DaggerGenerated
public final class PackageHomeNetworkService_MembersInjector implements MembersInjector<PackageHomeNetworkService> {
  public final Provider<PackageHomeService> packageHomeServiceProvider;

  public PackageHomeNetworkService_MembersInjector(
      Provider<PackageHomeService> packageHomeServiceProvider) {
    this.packageHomeServiceProvider = packageHomeServiceProvider;
  }

  public static MembersInjector<PackageHomeNetworkService> create(
      Provider<PackageHomeService> packageHomeServiceProvider) {
    return new PackageHomeNetworkService_MembersInjector(packageHomeServiceProvider);
  }

  @Override
  public void injectMembers(PackageHomeNetworkService instance) {
    injectPackageHomeService(instance, packageHomeServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.cityBpDpSearch.PackageHomeNetworkService.packageHomeService")
  public static void injectPackageHomeService(PackageHomeNetworkService instance,
      PackageHomeService packageHomeService) {
    instance.packageHomeService = packageHomeService;
  }
}
