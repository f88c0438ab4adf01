/*
 * Supplies UserProfileNetworkManager to Dagger by giving a UserProfileApiService to
 * AppModule.provideUserProfileNetworkManager. So a manager request first goes through the api
 * service binding, which in turn depends on Retrofit. create() builds the factory, and each get()
 * resolves the service before calling the static provide method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.network.UserProfileApiService;
import in.redbus.android.login.network.UserProfileNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUserProfileNetworkManagerFactory implements Factory<UserProfileNetworkManager> {
  public final AppModule module;

  // The api service is looked up lazily at each get(). Building this factory therefore does not
  // build the service.
  public final Provider<UserProfileApiService> apiServiceProvider;

  public AppModule_ProvideUserProfileNetworkManagerFactory(AppModule module,
      Provider<UserProfileApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserProfileNetworkManager get() {
    // The factory keeps no instance. Whether managers are shared depends on the module or on a
    // scoping wrapper.
    return provideUserProfileNetworkManager(module, apiServiceProvider.get());
  }

  public static AppModule_ProvideUserProfileNetworkManagerFactory create(AppModule module,
      Provider<UserProfileApiService> apiServiceProvider) {
    return new AppModule_ProvideUserProfileNetworkManagerFactory(module, apiServiceProvider);
  }

  public static UserProfileNetworkManager provideUserProfileNetworkManager(AppModule instance,
      UserProfileApiService apiService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileNetworkManager(apiService));
  }
}
