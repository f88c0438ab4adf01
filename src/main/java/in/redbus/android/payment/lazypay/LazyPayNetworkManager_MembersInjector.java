/*
 * Fills the service field of an already built LazyPayNetworkManager. create wraps a Provider,
 * injectMembers takes one service from it, and injectService just assigns the field. The manager's
 * init block asks the app component to inject it, so the field is set during construction, before
 * formPostToPaaS can use it.
 */
package in.redbus.android.payment.lazypay;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills LazyPayNetworkManager.service.
 */
@DaggerGenerated
public final class LazyPayNetworkManager_MembersInjector implements MembersInjector<LazyPayNetworkManager> {
  public final Provider<LazyPayService> serviceProvider;

  public LazyPayNetworkManager_MembersInjector(Provider<LazyPayService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LazyPayNetworkManager> create(Provider<LazyPayService> serviceProvider) {
    return new LazyPayNetworkManager_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LazyPayNetworkManager instance) {
    // Calls get on each injection; whether this yields a new service or a shared one depends on
    // how the provider is bound.
    injectService(instance, serviceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.lazypay.LazyPayNetworkManager.service")
  public static void injectService(LazyPayNetworkManager instance, LazyPayService service) {
    instance.service = service;
  }
}
