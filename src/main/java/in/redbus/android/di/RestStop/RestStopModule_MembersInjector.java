/*
 * Fills the service field of an already constructed RestStopModule, pulling the RestStopService
 * from the held provider. injectService can also be called directly with a service in hand.
 */
package in.redbus.android.di.RestStop;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.reststop.RestStopService;

import javax.inject.Provider;

@DaggerGenerated
public final class RestStopModule_MembersInjector implements MembersInjector<RestStopModule> {
  public final Provider<RestStopService> provider;

  public RestStopModule_MembersInjector(Provider<RestStopService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<RestStopModule> create(Provider<RestStopService> provider) {
    return new RestStopModule_MembersInjector(provider);
  }

  @Override
  public void injectMembers(RestStopModule instance) {
    // The provider is consulted on each injection, so injecting two modules may give each a
    // different service instance.
    injectService(instance, provider.get());
  }

  @InjectedFieldSignature("in.redbus.android.di.RestStop.RestStopModule.service")
  public static void injectService(RestStopModule instance, RestStopService service) {
    // Writes the field directly, so it must stay visible to this package and should not be read
    // before injection runs.
    instance.service = service;
  }
}
