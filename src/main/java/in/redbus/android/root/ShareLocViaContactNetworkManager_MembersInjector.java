/*
 * Dagger-generated field injector: for each instance, it takes a ShareLocViaContactApiService from
 * the provider and writes it straight into the package-private field shareLocaApiService.
 */
package in.redbus.android.root;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareLocViaContactNetworkManager_MembersInjector implements MembersInjector<ShareLocViaContactNetworkManager> {
  public final Provider<ShareLocViaContactApiService> shareLocaApiServiceProvider;

  public ShareLocViaContactNetworkManager_MembersInjector(
      Provider<ShareLocViaContactApiService> shareLocaApiServiceProvider) {
    this.shareLocaApiServiceProvider = shareLocaApiServiceProvider;
  }

  public static MembersInjector<ShareLocViaContactNetworkManager> create(
      Provider<ShareLocViaContactApiService> shareLocaApiServiceProvider) {
    return new ShareLocViaContactNetworkManager_MembersInjector(shareLocaApiServiceProvider);
  }

  @Override
  public void injectMembers(ShareLocViaContactNetworkManager instance) {
    // The provider is asked on every injection. Whether that yields a new service or a shared one
    // depends on how the component binds it.
    injectShareLocaApiService(instance, shareLocaApiServiceProvider.get());
  }

  // The annotation names the target field. The direct assignment compiles because this class
  // shares the field's package.
  @InjectedFieldSignature("in.redbus.android.root.ShareLocViaContactNetworkManager.shareLocaApiService")
  public static void injectShareLocaApiService(ShareLocViaContactNetworkManager instance,
      ShareLocViaContactApiService shareLocaApiService) {
    instance.shareLocaApiService = shareLocaApiService;
  }
}
