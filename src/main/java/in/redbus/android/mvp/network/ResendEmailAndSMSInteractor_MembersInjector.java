/*
 * Dagger's member injector for ResendEmailAndSMSInteractor. It takes a
 * ResendEmailAndSmsNetworkManager from its provider and writes it into the interactor's manager
 * field. The manager is itself member-injected with a ResendSmsEmailService, so injecting this
 * interactor leads to a chain of two injections. injectMembers calls get() once per call.
 */
package in.redbus.android.mvp.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import in.redbus.android.mvp.Interactor.ResendEmailAndSmsNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResendEmailAndSMSInteractor_MembersInjector implements MembersInjector<ResendEmailAndSMSInteractor> {
  public final Provider<ResendEmailAndSmsNetworkManager> managerProvider;

  public ResendEmailAndSMSInteractor_MembersInjector(Provider<ResendEmailAndSmsNetworkManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<ResendEmailAndSMSInteractor> create(Provider<ResendEmailAndSmsNetworkManager> managerProvider) {
    return new ResendEmailAndSMSInteractor_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(ResendEmailAndSMSInteractor instance) {
    injectManager(instance, managerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.mvp.network.ResendEmailAndSMSInteractor.manager")
  public static void injectManager(ResendEmailAndSMSInteractor instance, ResendEmailAndSmsNetworkManager manager) {
    instance.manager = manager;
  }
}
