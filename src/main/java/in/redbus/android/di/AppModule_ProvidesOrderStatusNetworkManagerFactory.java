/*
 * Supplies the OrderStatusNetworkManager by calling providesOrderStatusNetworkManager on the held
 * AppModule instance. The static method is the single path used by get, and it is also open to
 * direct callers. A null manager throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.payment.boost.OrderStatusNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidesOrderStatusNetworkManagerFactory implements Factory<OrderStatusNetworkManager> {
  public final AppModule module;

  public AppModule_ProvidesOrderStatusNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OrderStatusNetworkManager get() {
    // Nothing is cached here, so repeated gets repeat the module call.
    return providesOrderStatusNetworkManager(module);
  }

  public static AppModule_ProvidesOrderStatusNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvidesOrderStatusNetworkManagerFactory(module);
  }

  public static OrderStatusNetworkManager providesOrderStatusNetworkManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOrderStatusNetworkManager());
  }
}
