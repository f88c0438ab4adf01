/*
 * Dagger-generated members injector for PackageHomePresenter. It holds a Provider for the network
 * service, and injectMembers takes an instance from it and writes it into the presenter's
 * packageHomeNetworkService field. create wraps a provider in a new injector. The static
 * injectPackageHomeNetworkService can also set the field directly with an instance already at
 * hand.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PackageHomePresenter_MembersInjector implements MembersInjector<PackageHomePresenter> {
  public final Provider<PackageHomeNetworkService> packageHomeNetworkServiceProvider;

  public PackageHomePresenter_MembersInjector(
      Provider<PackageHomeNetworkService> packageHomeNetworkServiceProvider) {
    this.packageHomeNetworkServiceProvider = packageHomeNetworkServiceProvider;
  }

  public static MembersInjector<PackageHomePresenter> create(
      Provider<PackageHomeNetworkService> packageHomeNetworkServiceProvider) {
    return new PackageHomePresenter_MembersInjector(packageHomeNetworkServiceProvider);
  }

  @Override
  public void injectMembers(PackageHomePresenter instance) {
    // get() is called on each injection. Whether it returns a new or a shared service depends on
    // the provider's binding.
    injectPackageHomeNetworkService(instance, packageHomeNetworkServiceProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("in.redbus.android.busBooking.cityBpDpSearch.PackageHomePresenter.packageHomeNetworkService")
  public static void injectPackageHomeNetworkService(PackageHomePresenter instance,
      PackageHomeNetworkService packageHomeNetworkService) {
    instance.packageHomeNetworkService = packageHomeNetworkService;
  }
}
