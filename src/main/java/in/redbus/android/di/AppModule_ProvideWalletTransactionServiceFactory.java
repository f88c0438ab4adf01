/*
 * Supplies WalletTransactionService to Dagger: get() takes a Retrofit from retrofitProvider and
 * passes it, with the stored AppModule, to the static helper, which calls the module and checks
 * that the result is not null.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.wallets.WalletTransactionService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideWalletTransactionServiceFactory
    implements Factory<WalletTransactionService> {
  /**
   * The module instance whose provideWalletTransactionService method builds the service; it is
   * held for the life of the factory.
   */
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideWalletTransactionServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletTransactionService get() {
    return provideWalletTransactionService(module, retrofitProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same two arguments.
   */
  public static AppModule_ProvideWalletTransactionServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideWalletTransactionServiceFactory(module, retrofitProvider);
  }

  public static WalletTransactionService provideWalletTransactionService(
      AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletTransactionService(retrofit));
  }
}
