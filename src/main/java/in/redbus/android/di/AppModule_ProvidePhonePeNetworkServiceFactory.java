/*
 * Supplies PhonePeNetworkService: get() looks up a Retrofit from its provider, passes it to
 * AppModule's instance method providePhonePeNetworkService, and then guards against null. Each
 * call repeats the lookup and the module call, since nothing is cached.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.phonepe.PhonePeNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidePhonePeNetworkServiceFactory implements Factory<PhonePeNetworkService> {
  public final AppModule module;

  /**
   * Held as a Provider, so the Retrofit is obtained only when get() runs.
   */
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePhonePeNetworkServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhonePeNetworkService get() {
    return providePhonePeNetworkService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidePhonePeNetworkServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePhonePeNetworkServiceFactory(module, retrofitProvider);
  }

  public static PhonePeNetworkService providePhonePeNetworkService(AppModule instance,
      Retrofit retrofit) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePhonePeNetworkService(retrofit));
  }
}
