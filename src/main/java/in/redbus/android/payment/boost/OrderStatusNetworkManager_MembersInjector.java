package in.redbus.android.payment.boost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.payment.boost.OrderStatusNetworkService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderStatusNetworkManager_MembersInjector implements MembersInjector<OrderStatusNetworkManager> {
  public final Provider<OrderStatusNetworkService> networkServiceProvider;

  public OrderStatusNetworkManager_MembersInjector(
      Provider<OrderStatusNetworkService> networkServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
  }

  public static MembersInjector<OrderStatusNetworkManager> create(
      Provider<OrderStatusNetworkService> networkServiceProvider) {
    return new OrderStatusNetworkManager_MembersInjector(networkServiceProvider);
  }

  @Override
  public void injectMembers(OrderStatusNetworkManager instance) {
    // Asks the provider on each call; whether that yields a new service depends on how it is
    // bound.
    injectNetworkService(instance, networkServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.boost.OrderStatusNetworkManager.networkService")
  public static void injectNetworkService(OrderStatusNetworkManager instance,
      OrderStatusNetworkService networkService) {
    // Assigns the field directly, which compiles only while networkService is not private.
    instance.networkService = networkService;
  }
}
