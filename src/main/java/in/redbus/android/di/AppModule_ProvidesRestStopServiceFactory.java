/*
 * Turns a Retrofit into a RestStopService by passing it to providesRestStopService on the held
 * AppModule instance. A null service throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.busBooking.reststop.RestStopService;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesRestStopServiceFactory implements Factory<RestStopService> {
  public final AppModule module;

  /**
   * Which Retrofit arrives here, and so which base URL the service talks to, depends on the
   * binding wired into this provider.
   */
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesRestStopServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestStopService get() {
    // The Retrofit is fetched anew on each get, and no service is kept here.
    return providesRestStopService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesRestStopServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesRestStopServiceFactory(module, retrofitProvider);
  }

  public static RestStopService providesRestStopService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesRestStopService(retrofit));
  }
}
