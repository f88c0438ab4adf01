/*
 * Supplies ShareLocViaContactApiService to Dagger by passing the shared Retrofit instance to
 * AppModule.provideShareLocViaContactApiService. The component builds the factory through
 * create(). Each get() resolves Retrofit from its provider before calling the static provide
 * method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.root.ShareLocViaContactApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideShareLocViaContactApiServiceFactory implements Factory<ShareLocViaContactApiService> {
  public final AppModule module;

  // Retrofit is resolved on every get() call rather than stored at construction.
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideShareLocViaContactApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShareLocViaContactApiService get() {
    // The factory does no caching itself. Repeated calls reach the module each time, unless the
    // component wraps this factory in a scoping provider.
    return provideShareLocViaContactApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideShareLocViaContactApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideShareLocViaContactApiServiceFactory(module, retrofitProvider);
  }

  public static ShareLocViaContactApiService provideShareLocViaContactApiService(AppModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideShareLocViaContactApiService(retrofit));
  }
}
