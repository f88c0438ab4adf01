/*
 * Fills the packageService field of a PackageDetailRepositoryImpl from a Provider of
 * PackageService. The constructor or create stores the provider. injectMembers then asks it for a
 * service on each call and passes that to the static injectPackageService, which assigns the field
 * directly. The repository object must already exist before injection.
 */
package in.redbus.android.busBooking.search.packages.repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.search.packages.repository.remote.PackageService;

import javax.inject.Provider;

@DaggerGenerated
public final class PackageDetailRepositoryImpl_MembersInjector implements MembersInjector<PackageDetailRepositoryImpl> {
  public final Provider<PackageService> packageServiceProvider;

  public PackageDetailRepositoryImpl_MembersInjector(
      Provider<PackageService> packageServiceProvider) {
    this.packageServiceProvider = packageServiceProvider;
  }

  public static MembersInjector<PackageDetailRepositoryImpl> create(
      Provider<PackageService> packageServiceProvider) {
    return new PackageDetailRepositoryImpl_MembersInjector(packageServiceProvider);
  }

  @Override
  public void injectMembers(PackageDetailRepositoryImpl instance) {
    // get() runs on every call, so two injected repositories share one service only if the
    // provider's binding hands back the same object.
    injectPackageService(instance, packageServiceProvider.get());
  }

  /**
   * Public and static, so a caller can set the field with any service without a provider; the
   * field must be non-private and reachable from this package for the direct assignment to
   * compile.
   */
  @InjectedFieldSignature("in.redbus.android.busBooking.search.packages.repository.PackageDetailRepositoryImpl.packageService")
  public static void injectPackageService(PackageDetailRepositoryImpl instance,
      PackageService packageService) {
    instance.packageService = packageService;
  }
}
