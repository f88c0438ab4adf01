/*
 * Dagger's member injector for ResendEmailAndSmsNetworkManager. It holds a provider of
 * ResendSmsEmailService, and injectMembers asks that provider for a value and writes it into the
 * manager's resendSmsEmailService field. Every injectMembers call calls get() again, so whether
 * managers share one service depends on how the provider is bound. The static inject method
 * assigns the field directly, which works only while that field is not private.
 */
package in.redbus.android.mvp.Interactor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import in.redbus.android.mvp.network.ResendSmsEmailService;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResendEmailAndSmsNetworkManager_MembersInjector implements MembersInjector<ResendEmailAndSmsNetworkManager> {
  public final Provider<ResendSmsEmailService> resendSmsEmailServiceProvider;

  public ResendEmailAndSmsNetworkManager_MembersInjector(Provider<ResendSmsEmailService> resendSmsEmailServiceProvider) {
    this.resendSmsEmailServiceProvider = resendSmsEmailServiceProvider;
  }

  public static MembersInjector<ResendEmailAndSmsNetworkManager> create(Provider<ResendSmsEmailService> resendSmsEmailServiceProvider) {
    return new ResendEmailAndSmsNetworkManager_MembersInjector(resendSmsEmailServiceProvider);
  }

  @Override
  public void injectMembers(ResendEmailAndSmsNetworkManager instance) {
    injectResendSmsEmailService(instance, resendSmsEmailServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.mvp.Interactor.ResendEmailAndSmsNetworkManager.resendSmsEmailService")
  public static void injectResendSmsEmailService(ResendEmailAndSmsNetworkManager instance, ResendSmsEmailService resendSmsEmailService) {
    instance.resendSmsEmailService = resendSmsEmailService;
  }
}
