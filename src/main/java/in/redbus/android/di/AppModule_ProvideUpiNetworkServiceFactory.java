/*
 * Supplies UPINetworkService to Dagger by handing the shared Retrofit instance to
 * AppModule.provideUpiNetworkService. The component builds the factory through create(). Each
 * get() first resolves Retrofit from its provider.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.UPINetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUpiNetworkServiceFactory implements Factory<UPINetworkService> {
  public final AppModule module;

  // The provider is resolved inside get(), so Retrofit is only obtained when this service is
  // requested.
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUpiNetworkServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UPINetworkService get() {
    // The factory keeps no cached service. Repeated calls reach the module each time unless
    // scoping wraps this factory.
    return provideUpiNetworkService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideUpiNetworkServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUpiNetworkServiceFactory(module, retrofitProvider);
  }

  public static UPINetworkService provideUpiNetworkService(AppModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpiNetworkService(retrofit));
  }
}
