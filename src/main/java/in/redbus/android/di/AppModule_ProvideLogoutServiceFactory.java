/*
 * Builds LogoutManager.LogoutService from a Retrofit by calling AppModule's instance method
 * provideLogoutService. The Retrofit comes from the provider at each get(), and nothing is stored
 * between calls.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.logout.LogoutManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideLogoutServiceFactory implements Factory<LogoutManager.LogoutService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLogoutServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogoutManager.LogoutService get() {
    return provideLogoutService(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor: it only stores the module and provider and resolves nothing.
   */
  public static AppModule_ProvideLogoutServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideLogoutServiceFactory(module, retrofitProvider);
  }

  public static LogoutManager.LogoutService provideLogoutService(AppModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutService(retrofit));
  }
}
