/*
 * Supplies WalletActivationApiService to Dagger from an AppModule and a Provider of Retrofit. The
 * Retrofit is resolved only when get() runs, not at construction, so building the factory does not
 * create a Retrofit.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.wallets.WalletActivationApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideWalletActivationApiServiceFactory
    implements Factory<WalletActivationApiService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideWalletActivationApiServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletActivationApiService get() {
    // If retrofitProvider.get() throws, the module method is never reached.
    return provideWalletActivationApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideWalletActivationApiServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideWalletActivationApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Can be called directly with a ready Retrofit, bypassing the Provider; a null from the module
   * ends in NullPointerException rather than an injected null.
   */
  public static WalletActivationApiService provideWalletActivationApiService(
      AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletActivationApiService(retrofit));
  }
}
