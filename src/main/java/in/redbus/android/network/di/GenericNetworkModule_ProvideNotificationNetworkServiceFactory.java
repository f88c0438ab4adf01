/*
 * Dagger factory for GenericNetworkModule.provideNotificationNetworkService. Each get() pulls a
 * Retrofit from retrofitProvider and runs the module method again, so nothing is cached here.
 */
package in.redbus.android.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.notification.NotificationNetworkService;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class GenericNetworkModule_ProvideNotificationNetworkServiceFactory implements Factory<NotificationNetworkService> {
  public final GenericNetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public GenericNetworkModule_ProvideNotificationNetworkServiceFactory(GenericNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationNetworkService get() {
    return provideNotificationNetworkService(module, retrofitProvider.get());
  }

  public static GenericNetworkModule_ProvideNotificationNetworkServiceFactory create(GenericNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new GenericNetworkModule_ProvideNotificationNetworkServiceFactory(module, retrofitProvider);
  }

  public static NotificationNetworkService provideNotificationNetworkService(GenericNetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationNetworkService(retrofit));
  }
}
