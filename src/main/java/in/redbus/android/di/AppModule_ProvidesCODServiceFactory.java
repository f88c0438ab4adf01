/*
 * Supplies CODUserDetailsNetworkService to Dagger by pairing an AppModule with a Provider of
 * Retrofit and calling providesCODService on each get().
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.cod.CODUserDetailsNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesCODServiceFactory
    implements Factory<CODUserDetailsNetworkService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesCODServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CODUserDetailsNetworkService get() {
    // Each call resolves the Retrofit and asks the module again; this factory keeps no instance
    // between calls.
    return providesCODService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesCODServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesCODServiceFactory(module, retrofitProvider);
  }

  /**
   * Usable without a Provider when a Retrofit is already at hand; a null result becomes
   * NullPointerException.
   */
  public static CODUserDetailsNetworkService providesCODService(
      AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesCODService(retrofit));
  }
}
