/*
 * Turns a Retrofit into a WalletCardListService through the AppModule instance method
 * provideWalletCardListService. A null service throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.wallets.WalletCardListService;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesWalletCardListServiceFactory implements Factory<WalletCardListService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesWalletCardListServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletCardListService get() {
    // The Retrofit is resolved from retrofitProvider on every get, so repeated calls rebuild the
    // service unless scoping is added around this factory.
    return providesWalletCardListService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesWalletCardListServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesWalletCardListServiceFactory(module, retrofitProvider);
  }

  public static WalletCardListService providesWalletCardListService(AppModule instance, Retrofit retrofit) {
    // The module method is named provide while this static method is named provides, which matters
    // when searching by name.
    return Preconditions.checkNotNullFromProvides(instance.provideWalletCardListService(retrofit));
  }
}
