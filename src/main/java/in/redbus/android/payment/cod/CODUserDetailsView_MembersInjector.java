/*
 * create wraps the provider. Each injectMembers call takes one network service from it and passes
 * it to the static injectCodNetworkService, which any caller already holding a service can also
 * use to set the field directly.
 */
package in.redbus.android.payment.cod;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills CODUserDetailsView.codNetworkService.
 */
@DaggerGenerated
public final class CODUserDetailsView_MembersInjector implements MembersInjector<CODUserDetailsView> {
  public final Provider<CODUserDetailsNetworkService> codNetworkServiceProvider;

  public CODUserDetailsView_MembersInjector(Provider<CODUserDetailsNetworkService> codNetworkServiceProvider) {
    this.codNetworkServiceProvider = codNetworkServiceProvider;
  }

  public static MembersInjector<CODUserDetailsView> create(Provider<CODUserDetailsNetworkService> codNetworkServiceProvider) {
    return new CODUserDetailsView_MembersInjector(codNetworkServiceProvider);
  }

  @Override
  public void injectMembers(CODUserDetailsView instance) {
    // The provider is asked anew on each call; the scope of its binding decides whether views
    // share one service.
    injectCodNetworkService(instance, codNetworkServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.cod.CODUserDetailsView.codNetworkService")
  public static void injectCodNetworkService(CODUserDetailsView instance, CODUserDetailsNetworkService codNetworkService) {
    // Needs the view's field to be visible from this package.
    instance.codNetworkService = codNetworkService;
  }
}
