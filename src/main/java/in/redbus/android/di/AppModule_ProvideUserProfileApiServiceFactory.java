/*
 * Supplies UserProfileApiService to Dagger by passing the shared Retrofit instance into
 * AppModule.provideUserProfileApiService. This binding feeds the user profile network manager
 * factory, which takes a UserProfileApiService provider. Each get() resolves Retrofit and then
 * calls the static provide method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.network.UserProfileApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUserProfileApiServiceFactory implements Factory<UserProfileApiService> {
  public final AppModule module;

  // Retrofit is read from this provider on every get() call rather than captured at construction.
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUserProfileApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserProfileApiService get() {
    // Nothing is cached here. Each call runs the module method again.
    return provideUserProfileApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideUserProfileApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUserProfileApiServiceFactory(module, retrofitProvider);
  }

  public static UserProfileApiService provideUserProfileApiService(AppModule instance,
      Retrofit retrofit) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileApiService(retrofit));
  }
}
