/*
 * Turns a Retrofit into an RpoolReferalService by passing it to providesReferralService on the
 * held AppModule instance. A null service throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.network.RpoolReferalService;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesReferralServiceFactory implements Factory<RpoolReferalService> {
  public final AppModule module;

  /**
   * The binding behind this provider decides which Retrofit, and so which base URL and client, the
   * service uses.
   */
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesReferralServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RpoolReferalService get() {
    // The Retrofit is fetched at each get, not at construction, so building the factory does no
    // network setup.
    return providesReferralService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesReferralServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesReferralServiceFactory(module, retrofitProvider);
  }

  public static RpoolReferalService providesReferralService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesReferralService(retrofit));
  }
}
