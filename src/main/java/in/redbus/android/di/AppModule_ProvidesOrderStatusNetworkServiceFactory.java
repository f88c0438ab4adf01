/*
 * Supplies OrderStatusNetworkService to Dagger from an AppModule and a Provider of Retrofit. Both
 * are fixed at construction, but the Retrofit is only pulled when get() runs.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.boost.OrderStatusNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesOrderStatusNetworkServiceFactory
    implements Factory<OrderStatusNetworkService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesOrderStatusNetworkServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderStatusNetworkService get() {
    // Every call goes back to the module, so any single shared instance must come from scoping in
    // the component.
    return providesOrderStatusNetworkService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesOrderStatusNetworkServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesOrderStatusNetworkServiceFactory(module, retrofitProvider);
  }

  public static OrderStatusNetworkService providesOrderStatusNetworkService(
      AppModule instance, Retrofit retrofit) {
    // Throws NullPointerException if providesOrderStatusNetworkService returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesOrderStatusNetworkService(retrofit));
  }
}
