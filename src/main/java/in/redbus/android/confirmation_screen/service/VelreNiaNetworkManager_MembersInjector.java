/*
 * Dagger injector that sets VelreNiaNetworkManager's package-private velreNiaService field from a
 * Provider. The constructor or create stores the provider. injectMembers takes one instance from
 * it on each call and passes it to the static injectVelreNiaService, which does the plain field
 * assignment.
 */
package in.redbus.android.confirmation_screen.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger-generated injector that fills VelreNiaNetworkManager's package-private velreNiaService
 * field from its provider.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VelreNiaNetworkManager_MembersInjector implements MembersInjector<VelreNiaNetworkManager> {
  // Kept so that each injectMembers call asks the provider again. Whether that gives a new or a
  // shared VelreNiaService depends on how the provider is bound.
  public final Provider<VelreNiaService> velreNiaServiceProvider;

  public VelreNiaNetworkManager_MembersInjector(Provider<VelreNiaService> velreNiaServiceProvider) {
    this.velreNiaServiceProvider = velreNiaServiceProvider;
  }

  public static MembersInjector<VelreNiaNetworkManager> create(
      Provider<VelreNiaService> velreNiaServiceProvider) {
    return new VelreNiaNetworkManager_MembersInjector(velreNiaServiceProvider);
  }

  @Override
  public void injectMembers(VelreNiaNetworkManager instance) {
    injectVelreNiaService(instance, velreNiaServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.confirmation_screen.service.VelreNiaNetworkManager.velreNiaService")
  public static void injectVelreNiaService(VelreNiaNetworkManager instance,
      VelreNiaService velreNiaService) {
    instance.velreNiaService = velreNiaService;
  }
}
