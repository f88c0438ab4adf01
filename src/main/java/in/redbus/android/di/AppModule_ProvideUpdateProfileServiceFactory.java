/*
 * Supplies UpdateProfileService to Dagger by passing the shared Retrofit instance into
 * AppModule.provideUpdateProfileService. create() builds the factory with the module and a
 * Retrofit provider. Each get() resolves Retrofit and calls the static provide method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.UpdateProfileService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUpdateProfileServiceFactory implements Factory<UpdateProfileService> {
  public final AppModule module;

  // Retrofit is fetched from this provider at every get() call rather than once in the
  // constructor.
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUpdateProfileServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateProfileService get() {
    // No instance is kept here. Each request reaches the module method again.
    return provideUpdateProfileService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideUpdateProfileServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUpdateProfileServiceFactory(module, retrofitProvider);
  }

  public static UpdateProfileService provideUpdateProfileService(AppModule instance,
      Retrofit retrofit) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateProfileService(retrofit));
  }
}
